/*
 * Tests type domains built through the meta object for TypeDomainType, along with the checks
 * createDomain makes on its lengths. The lengths helper reads the integer, fractional, string and
 * bytes lengths in the same order createDomain takes them. Each case therefore reads as a row of
 * four, with null where a domain has no such length. A length must be given for each type in the
 * set and must be absent for each type not in it, and each failed check raises its own message.
 */
package com.e1c.g5rt.appengine.treesql.xbsl.runtime

import com.e1c.g5.datalayer.types.TypeDomain
import com.e1c.g5rt.appengine.treesql.xbsl.common.types.TypeDomainType
import com.e1c.g5rt.appengine.treesql.xbsl.compiletime.metaobjects.ITypeDomainMetaObject
import com.e1c.g5rt.types.IG5Type
import com.e1c.g5rt.types.base.TypeG5Type
import com.e1c.g5rt.types.base.BytesG5Type
import com.e1c.g5rt.types.base.NumberG5Type
import com.e1c.g5rt.types.base.StringG5Type
import com.e1c.g5rt.types.collections.impl.G5ReadableSet
import com.e1c.g5rt.xbsl.api.exceptions.IllegalArgumentBslException
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class TypeDomainTest : TreeSqlTestBase() {
    private val domains = metaObject<ITypeDomainMetaObject<TypeDomain>>(TypeDomainType)
    private val messages = IMessageList.messages

    /**
     * Wraps the given types into a readable set of types, the form createDomain takes.
     */
    private fun types(vararg types: IG5Type) = G5ReadableSet.wrapItems(TypeG5Type.typeSet(), types.toList())

    @Test
    fun `domains give back their types and lengths`() {
        val number = domains.createNumber(10, 2)
        assertEquals(listOf(10, 2, null, null), lengths(number))
        assertEquals(setOf(NumberG5Type), domains.getTypes(number).asCollection())
        assertEquals(listOf(null, null, 25, null), lengths(domains.createString(25)))
        assertEquals(listOf(null, null, null, 16), lengths(domains.createBytes(16)))
        // Zero passes as a fractional length beside 5 integer digits, and as a string length.
        val mixed = domains.createDomain(types(NumberG5Type, StringG5Type, BytesG5Type), 5, 0, 0, 8)
        assertEquals(listOf(5, 0, 0, 8), lengths(mixed))
        assertEquals(setOf(NumberG5Type, StringG5Type, BytesG5Type), domains.getTypes(mixed).asCollection())
        // An empty type set with no lengths gives the UNKNOWN domain.
        assertEquals(TypeDomain.UNKNOWN, domains.createDomain(types(), null, null, null, null))
    }

    @Test
    fun `each check of createDomain gives its own message`() {
        val number = types(NumberG5Type)
        // A negative length counts as not given: -1 integer digits or a -1 string length fail as
        // if null, while 0 integer and 0 fractional digits fail as having no digits at all.
        listOf(
            Triple(number, listOf(null, 2, null, null), messages.integer_part_length_should_be_filled()),
            Triple(number, listOf(-1, 2, null, null), messages.integer_part_length_should_be_filled()),
            Triple(number, listOf(3, null, null, null), messages.fractional_part_length_should_be_filled()),
            Triple(number, listOf(0, 0, null, null), messages.integer_or_fractional_part_length_should_be_non_zero()),
            Triple(types(), listOf(3, null, null, null), messages.integer_and_fractional_part_lengths_should_not_be_filled()),
            Triple(types(StringG5Type), listOf(null, null, -1, null), messages.string_length_should_be_filled()),
            Triple(types(), listOf(null, null, 10, null), messages.string_length_should_not_be_filled()),
            Triple(types(BytesG5Type), listOf(null, null, null, null), messages.bytes_length_should_be_filled()),
            Triple(types(), listOf(null, null, null, 4), messages.bytes_length_should_not_be_filled()),
        ).forEach { (types, lengths, message) ->
            val e = assertThrows<IllegalArgumentBslException> {
                domains.createDomain(types, lengths[0], lengths[1], lengths[2], lengths[3])
            }
            assertEquals(message, e.message)
        }
    }

    private fun lengths(domain: TypeDomain) = listOf(
        domains.getIntegerPartLength(domain), domains.getFractionalPartLength(domain),
        domains.getStringLength(domain), domains.getBytesLength(domain),
    )
}
