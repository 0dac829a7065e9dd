/*
 * Declares the dictionary of localized query and transaction messages: each method returns one
 * message text, built from the Russian pattern in its annotation, and the numbered placeholders in
 * a pattern line up with the method's parameters by position. Callers reach the texts through the
 * shared instance in the companion, as the exception and transaction classes do.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime

import com.e1c.g5.datalayer.misc.ShortName
import com.e1c.g5.i18n.Localizable
import com.e1c.g5.i18n.LocalizableFactory
import com.e1c.g5.i18n.RuString

/**
 * Словарь для локализации сообщений
 */
@Localizable
interface IMessageList {
    companion object {
        /**
         * Created once when the companion is initialized, by handing the interface class to the
         * localization factory; all callers share this instance.
         */
        val messages = LocalizableFactory.create(IMessageList::class.java)
    }

    /**
     * Accepts a null error text, as the parameter-search message below does.
     */
    @RuString("Ошибка исполнения запроса: {0}")
    fun query_execution_error (errorMessage: String?): String

    @RuString("Ошибка поиска параметров: {0}")
    fun find_parameters_error (errorMessage: String?): String

    @RuString("Результат запроса можно обойти только один раз.")
    fun query_result_can_be_iterated_only_once(): String

    @RuString("В результате запроса нет колонки {0}.")
    fun result_does_not_have_column(name: String): String

    /**
     * Used by Transaction when commit or rollback is called after the transaction is already
     * closed.
     */
    @RuString("Транзакция уже закрыта")
    fun transaction_is_closed(): String

    @RuString("Выборка из пустых коллекций без явного заданного описания не поддерживается.")
    fun selection_from_empty_collections_without_explicit_description_not_supported(): String

    /**
     * Takes three values, the missing property name, the position of the collection item and the
     * name of the source, which fill {0}, {1} and {2}.
     */
    @RuString("Свойство \"{0}\" не  найдено в элементе коллекции ({1}) - произвольном источнике \"{2}\"")
    fun property_not_found_in_custom_data_source(property: ShortName, item: Int, source: String): String

    @RuString("Список типов не должен быть пустым.")
    fun type_list_shouldnt_be_empty(): String

    @RuString("При наличии с спике типов числа, длина целой части должна быть заполнена и не меньше 0.")
    fun integer_part_length_should_be_filled(): String

    @RuString("При наличии с спике типов числа, длина дробной части должна быть заполнена и не меньше 0.")
    fun fractional_part_length_should_be_filled(): String

    @RuString("При наличии с спике типов числа, длина целой или дробной части должна быть больше 0.")
    fun integer_or_fractional_part_length_should_be_non_zero(): String

    @RuString("При отсутствии с спике типов числа, длины целой и дробной части не должны быть заполнены.")
    fun integer_and_fractional_part_lengths_should_not_be_filled(): String

    @RuString("При наличии с спике типов строки, длина строки должна быть заполнена и не меньше 0.")
    fun string_length_should_be_filled(): String

    @RuString("При отсутствии с спике типов строки, длина строки не должна быть заполнен.")
    fun string_length_should_not_be_filled(): String

    @RuString("При наличии с спике типов байт, длина строки должна быть заполнена и не меньше 0.")
    fun bytes_length_should_be_filled(): String

    @RuString("При отсутствии с спике типов байт, длина байт не должна быть заполнен.")
    fun bytes_length_should_not_be_filled(): String

    @RuString("Список колонок должен быть заполнен.")
    fun column_list_should_be_filled(): String

    /**
     * Used by ActionNotAllowedInTransactionException, with the action name shown in quotes.
     */
    @RuString("\"{0}\" нельзя вызывать в транзакции")
    fun error_cannot_perform_in_transaction(actionName: String): String
}
