package com.e1c.g5rt.appengine.treesql.xbsl.common.types

import com.e1c.g5rt.types.G5TypeSpec

/**
 * Тип источника данных из коллекции с явно заданными колонками.
 */
object DataSourceType : G5TypeSpec("DataSourceType")
