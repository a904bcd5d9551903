/*
 * Holds an HTTP failure's code, server message and subtitle, and formats them as user-facing text
 * (reason) and a log line (log).
 */
package pt.seldelin.medflash.data

class NetworkException(private val code: Int? = null, private val errorBodyMessage: String? = null, private val subtitle: String? = null): Exception() {
    private val genericMessage = "Check your internet connection and credentials."
    val reason: String get() {
        return StringBuilder().append(subtitle).append("\n\n")
            .append(if (errorBodyMessage.isNullOrEmpty()) genericMessage else errorBodyMessage).toString()
    }
    /**
     * Example: code 500, subtitle "Login failed", message "Bad token" gives "HTTP 500: Login
     * failed. Bad token".
     */
    val log: String get() {
        return StringBuilder().append("HTTP ").append(code ?: "Unknown").append(": ")
            .append(subtitle ?: "Something went wrong").append(". ").append(errorBodyMessage).toString()
    }
}
