// Stand-in for the platform's TextPosition: a 0-based line and a column in a text.
package com.e1c.g5rt.appliedobjects.text.runtime

data class TextPosition(val line: Int, val char: Int)
