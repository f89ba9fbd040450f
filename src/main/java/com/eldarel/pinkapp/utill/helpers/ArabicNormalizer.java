/*
 * Strips combining marks and tatweel from Arabic text and folds several letter variants onto one
 * code point each. The result is computed once in the constructor and exposed through getOutput,
 * and main runs a sample string through it.
 */
package com.eldarel.pinkapp.utill.helpers;

public final class ArabicNormalizer {

    private final String output;
    private String input;

    public ArabicNormalizer(String input) {
        this.input = input;
        // Normalization runs eagerly here, so a null input throws NullPointerException from
        // replaceAll.
        this.output = normalize();
    }

    private String normalize() {

        // The Unicode escapes here become literal characters in the pattern, while the mapping
        // lines below use regex-level escapes to the same effect.
        input = input.replaceAll("[\u0610-\u0614]", ""); // Remove all marks.
        input = input.replaceAll("[\u0615-\u061A]", ""); // Remove all marks.
        input = input.replaceAll("[\u06D6-\u06Ed]", ""); // Remove all marks.
        input = input.replaceAll("[\u0640]", "");   // Remove tatwheel.
        input = input.replaceAll("[\u064B-\u0652]", ""); // Remove all tashkeel.
        input = input.replaceAll("[\u0653-\u0655]", ""); // Remove all tashkeel.
        input = input.replaceAll("[\u0656-\u0658]", ""); // Remove all tashkeel.
        input = input.replaceAll("[\u0659-\u065f]", ""); // Remove all tashkeel.
        input = input.replaceAll("[\u0670]", "");    // Remove all tashkeel.

        // Unify letter variants to a single base form.
        input = input.replaceAll("[\\u0624]", "\u0648");
        input = input.replaceAll("[\\u0629]", "\u0647");
        // U+064A and U+0626 both end up as U+0649, so the two forms compare equal afterwards.
        input = input.replaceAll("[\\u064A]", "\u0649");
        input = input.replaceAll("[\\u0626]", "\u0649");
        input = input.replaceAll("[\\u0622]", "\u0627");
        input = input.replaceAll("[\\u0623]", "\u0627");
        input = input.replaceAll("[\\u0625]", "\u0627");


        return input;
    }

    public String getOutput() {
        return output;
    }

    /**
     * Prints the sample before and after normalization to standard output.
     */
    public static void main(String[] args) {
        String inputData = "\u0643\u064e\u0644\u0651\u064e\u0627 \u0644\u064e\u0627 \u062a\u064f\u0637\u0650\u0639\u0652\u0647\u064f \u0648\u064e\u0627\u0633\u0652\u062c\u064f\u062f\u0652 \u0648\u064e\u0627\u0642\u0652\u062a\u064e\u0631\u0650\u0628\u0652 \u06e9";
        System.out.println("Before: " + inputData);

        String outputData = new ArabicNormalizer(inputData).getOutput();
        System.out.println("After: " + outputData);
    }
}
