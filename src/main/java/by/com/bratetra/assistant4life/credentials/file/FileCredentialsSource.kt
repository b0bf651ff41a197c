package by.com.bratetra.assistant4life.credentials.file

import by.com.bratetra.assistant4life.account.model.CredentialsImpl
import by.com.bratetra.assistant4life.data.CredentialsRepository
import by.com.bratetra.assistant4life.domain.model.account.Credentials
import by.com.bratetra.assistant4life.legacy.Assistant4LifeApplication
import java.io.File

/**
 * Saved credentials offered on the authorization screen: the lines "msisdn;password" of
 * credentials.txt in the app's private files folder. No file, no
 * credentials; a line without ";" is skipped.
 */
class FileCredentialsSource : CredentialsRepository {

    override fun getCredentialsList(): List<Credentials> {
        val file = File(Assistant4LifeApplication.getContext().filesDir, "credentials.txt")
        if (!file.exists()) return emptyList()
        return file.readLines().mapNotNull { line ->
            line.split(";", limit = 2).takeIf { it.size == 2 }?.let { CredentialsImpl(it[0].trim(), it[1].trim()) }
        }
    }
}
