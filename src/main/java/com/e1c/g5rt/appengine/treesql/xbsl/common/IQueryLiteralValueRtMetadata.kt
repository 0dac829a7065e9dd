package com.e1c.g5rt.appengine.treesql.xbsl.common

import com.e1c.g5.datalayer.misc.ShortName
import com.e1c.g5rt.appengine.core.mdd.common.value.MetadataValue
import com.e1c.g5rt.appengine.treesql.xbsl.common.types.QueryRowType
import com.e1c.g5rt.types.utils.QNames

/**
 * Метаданные литерала запроса, которые передает компилятор.
 */
interface IQueryLiteralValueRtMetadata : MetadataValue {
    /**
     * Text returned when the literal is read as a string. Execution uses workText when that is not
     * null.
     */
    fun originalText(): String

    /** Текст для исполнения; null, если он совпадает с исходным. */
    fun workText(): String?

    fun moduleName(): QNames

    /**
     * Null when the literal has no visibility scope.
     */
    fun visibilityScope(): String?

    /** Тип строки результата; null у скалярного запроса. */
    fun rowType(): QueryRowType?

    fun parameters(): List<Parameter>

    /**
     * Параметр литерала: значения передаются по позиции.
     */
    interface Parameter {
        // Values are matched to parameters by their index in parameters(). The name may be null.
        fun name(): ShortName?

        /** Значение параметра - коллекция, которая читается как источник. */
        val isSource: Boolean
    }
}
