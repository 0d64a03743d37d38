package com.almefen.quick.translation;

/**
 * Constants of the translate page reader.
 */
public class AppContrains {
    /**
     * Browser user agents; each page request picks one at random.
     */
    public static final String[] USER_AGENT = {
            "Mozilla/5.0 (Linux; Android 10; SM-G973F) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/83.0.4103.106 Mobile Safari/537.36",
            "Mozilla/5.0 (iPhone; CPU iPhone OS 13_5 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13.1.1 Mobile/15E148 Safari/604.1",
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/83.0.4103.116 Safari/537.36"
    };

    /**
     * The system property that points the translate page elsewhere, such as a server on this
     * machine.
     */
    public static final String TRANSLATE_PAGE_PROPERTY = "translate.page.url";

    public static String getTranslatePageUrl() {
        return System.getProperty(TRANSLATE_PAGE_PROPERTY, "https://translate.google.com/m");
    }
}
