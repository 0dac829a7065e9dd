package com.e1c.g5rt.appengine.treesql.xbsl.common.types

import com.e1c.g5rt.types.G5TypeSpec
import com.e1c.g5rt.types.struct.IG5StructuralType

/**
 * Структурный тип строки литерала запроса: его поля в порядке колонок. Строится компилятором.
 */
class QueryRowType(override val fieldNames: List<String>) : G5TypeSpec("QueryRow"), IG5StructuralType
