/*
 * Exposes one TreeSql result row to the script runtime as an object with dynamic properties.
 * PropertiesInfo is built from the column list and can be shared by every row of a result. It
 * keeps two views of the columns: the names of all columns, and read-only meta properties only for
 * columns whose names are valid identifiers. getColumnValue checks a name against the full set
 * before reading the row, so an unknown name raises a query exception with a message. The meta
 * properties read the row under their English name, which is the column's plain name.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime.internal

import com.e1c.g5.treesql.execution.ColumnInfo
import com.e1c.g5.treesql.execution.ITreeSqlRow
import com.e1c.g5rt.appengine.treesql.xbsl.common.types.DynamicPropertiesType
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.IMessageList
import com.e1c.g5rt.appengine.treesql.xbsl.runtime.QueryBslException
import com.e1c.g5rt.types.IG5Type
import com.e1c.g5rt.types.base.StdBaseNs
import com.e1c.g5rt.types.utils.QNames
import com.e1c.g5rt.types.vals.IG5TypeHolder
import com.e1c.g5rt.xbsl.api.IBslProcess
import com.e1c.g5rt.xbsl.api.IMetaProperty
import com.e1c.g5rt.xbsl.utils.runtime.RuntimeReadonlyMetaProperty

class TreeSqlRowWrapper(
    val row: ITreeSqlRow,
    val propertiesInfo: PropertiesInfo,
) : IG5TypeHolder {

    override fun getG5Type(): IG5Type = DynamicPropertiesType

    /**
     * Any column can be read here by name, including columns left out of metaProperties.
     */
    fun getColumnValue(fieldName: String): Any? {
        if (fieldName !in propertiesInfo.columnNames) {
            throw QueryBslException(IMessageList.messages.result_does_not_have_column(fieldName), null)
        }
        return row[fieldName]
    }

    class PropertiesInfo(columnsInfo: List<ColumnInfo>) {
        // Only columns with valid identifier names are exposed as properties
        val metaProperties: List<IMetaProperty<*>> =
            columnsInfo.asSequence()
                .filter { it.name.isNameValidId }
                .map {
                    // The plain column name is used as both the English and the Russian name, so
                    // the property matches the column under either spelling.
                    ColumnProperty(
                        it.name.namePlain,
                        it.name.namePlain,
                        it.typeDomain.typesProbablyNull.toList()
                    )
                }
                .toList()

        /**
         * This set holds every column, while metaProperties holds only those with valid identifier
         * names.
         */
        val columnNames: Set<String> = columnsInfo.asSequence().map { it.name.namePlain }.toSet()

        private class ColumnProperty(
            nameEn: String,
            nameRu: String,
            types: List<IG5Type>,
        ): RuntimeReadonlyMetaProperty<TreeSqlRowWrapper>(
            DynamicPropertiesType,
            QNames.create(StdBaseNs.STD, nameEn, nameRu),
            types
        ) {

            // This reads the row under the English name, which was set from the column's plain
            // name when the property was built.
            override fun getFrom(receiver: TreeSqlRowWrapper, bslProcess: IBslProcess): Any? {
                return receiver.row[qNames.name.en()]
            }
        }
    }

}
