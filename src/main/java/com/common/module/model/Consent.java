/*
 * Holds the consent screen texts as nested objects, data then account, then the individual
 * strings. Every field has only a getter, so the values come from whatever fills the object and
 * stay fixed for its lifetime.
 */
package com.common.module.model;

/** The consent texts that the consent server answers. */
public class Consent {
    /**
     * Stays null when the answer carries no data object, so callers reach the account through two
     * getters that may each return null.
     */
    private Data data;

    public Data getData() { return data; }

    public static class Data {
        private Account account;

        public Account getAccount() { return account; }
    }

    /**
     * Plain text holder; apart from learnMore, each string is used as given, and any field absent
     * from the answer is null.
     */
    public static class Account {
        private String title;
        private String careData;
        private String askContinueData;
        private String description;
        /** "text#link": the privacy title and the learn-more link text. */
        private String learnMore;
        private String button1;
        private String button2;
        private String button3;
        private String urlPp;

        public String getTitle() { return title; }

        public String getCareData() { return careData; }

        public String getAskContinueData() { return askContinueData; }

        public String getDescription() { return description; }

        public String getLearnMore() { return learnMore; }

        public String getButton1() { return button1; }

        public String getButton2() { return button2; }

        public String getButton3() { return button3; }

        public String getUrlPp() { return urlPp; }
    }
}
