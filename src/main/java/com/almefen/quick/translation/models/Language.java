package com.almefen.quick.translation.models;

/**
 * A language as the spinners list it: its name and the index of its flag.
 */
public class Language {
    private String name;
    private int flag;

    public Language(String name, int flag) {
        this.name = name;
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public int getFlag() {
        return flag;
    }
}
