package com.talrirex.hindishayri.handler;

/**
 * One online text: its name is the list row and tab title, its description the page.
 */
public class Color {
    String name, description;

    public Color(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
