// Stand-in for the platform's IG5ReadableSet: a read-only set of script values.
package com.e1c.g5rt.types.collections.iface

interface IG5ReadableSet<T> : IG5ReadableCollection<T>
