// Stand-in for the platform's IG5ReadableArray: a read-only array of script values.
package com.e1c.g5rt.types.collections.iface

interface IG5ReadableArray<T> : IG5ReadableCollection<T>
