/*
 * A mutable holder for one history entry: the source and translated text, two integer language
 * values, a date string and a mark flag. DataBaseHelper reads each getter when it inserts a row. A
 * new instance starts with null texts, zero languages and no mark, and nothing checks the values
 * that are set.
 */
package com.almefen.quick.translation.models;

/**
 * One row of the translation history.
 */
public class Translation {
    private boolean mark;
    private int langSource;
    private int langDes;
    private String wordSource;
    private String wordDes;
    private String date;

    public boolean isMark() {
        return mark;
    }

    public void setMark(boolean mark) {
        this.mark = mark;
    }

    public int getLangSource() {
        return langSource;
    }

    public void setLangSource(int langSource) {
        this.langSource = langSource;
    }

    public int getLangDes() {
        return langDes;
    }

    public void setLangDes(int langDes) {
        this.langDes = langDes;
    }

    public String getWordSource() {
        return wordSource;
    }

    public void setWordSource(String wordSource) {
        this.wordSource = wordSource;
    }

    public String getWordDes() {
        return wordDes;
    }

    public void setWordDes(String wordDes) {
        this.wordDes = wordDes;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
