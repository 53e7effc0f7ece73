// Stand-in for the consent library's TcfStringSource, which no repository serves: it hands the
// media SDK the IAB TCF consent string and purpose consents that the app's consent platform sets
// on it, and answers null while none are set.
package consent

class TcfStringSource private constructor() {

    private var consentStringProvider: (() -> String?)? = null
    private var cmpSdkVersion: Int? = null
    private var purposeConsents: String? = null

    /** Set by the consent platform once the user chose. [consents] is the IAB purpose string, "1" per consented purpose. */
    fun setConsent(cmpVersion: Int, consents: String, provider: () -> String?) {
        cmpSdkVersion = cmpVersion
        purposeConsents = consents
        consentStringProvider = provider
    }

    /** This library's version code. */
    fun version(): Int = VERSION_CODE

    fun cmpVersion(): Int? = cmpSdkVersion

    fun provideSafe(): (() -> String?)? = consentStringProvider

    private fun purpose(number: Int): Boolean? = purposeConsents?.getOrNull(number - 1)?.let { it == '1' }

    fun isIABPurpose1ConsentGiven() = purpose(1)
    fun isIABPurpose2ConsentGiven() = purpose(2)
    fun isIABPurpose3ConsentGiven() = purpose(3)
    fun isIABPurpose4ConsentGiven() = purpose(4)
    fun isIABPurpose5ConsentGiven() = purpose(5)
    fun isIABPurpose6ConsentGiven() = purpose(6)
    fun isIABPurpose7ConsentGiven() = purpose(7)
    fun isIABPurpose8ConsentGiven() = purpose(8)
    fun isIABPurpose9ConsentGiven() = purpose(9)
    fun isIABPurpose10ConsentGiven() = purpose(10)

    companion object {
        private const val VERSION_CODE = 190

        @JvmStatic
        val instance = TcfStringSource()

        @JvmStatic
        fun get(): (() -> String?)? = instance.provideSafe()

        @JvmStatic
        fun getConsentStringProvider(): (() -> String?)? = instance.provideSafe()
    }
}
