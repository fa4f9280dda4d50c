package com.nornezo.am.dorrolor.core

import com.nornezo.am.dorrolor.core.common.models.Result
import com.nornezo.am.dorrolor.core.common.models.Status
import com.nornezo.am.dorrolor.core.common.user.models.AccountEntityCode
import com.nornezo.am.dorrolor.core.common.user.models.ServerAccountGroup
import com.nornezo.am.dorrolor.core.common.user.models.UserAccount
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ModelsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun mapsResultsTextsGroupsAndAccounts() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals(Result.Success(4), Result.Success(2).map { it * 2 })
        assertEquals(Status.ERROR, Result.Success<Int?>(null).mapNotNullOrError { it }.status)
        assertEquals(Status.LOADING, Result.Loading.status)

        val group = ServerAccountGroup("Main", 7, true, accEntityCodes = listOf("ABC1234", "XY")).toAccountGroup()
        assertEquals(listOf(AccountEntityCode("1234", "ABC")), group.accounts)

        val account = UserAccount.Account(accountEntityCode = AccountEntityCode("123", "AB"), alias = "", apolloName = "Savings",
            id = "42", baseCurrency = "USD", entity = "E1", casId = "C9")
        assertEquals("Savings - 42", account.nameWithId.getAsString(context))
        assertEquals("42", UserAccount.Account(id = "42").nameWithId.getAsString(context))
        val identifier = account.toAccountIdentifier()
        assertEquals("", identifier.nmAcc)
        assertEquals("AB123", identifier.idAcc)
        assertEquals("Savings", identifier.nmApollo)
        assertEquals("42", identifier.idDisplay)
        assertEquals("AB", identifier.entity)
        assertEquals("C9", identifier.casID)
    }
}
