/*
 * Twelve tones, each pairing a lower-camel-case label string with an int code taken from
 * ResourceIds3, read back through getLabel and getCode.
 */
package app.tone;

import app.di.ResourceIds3;

public enum Tone {
    Professional("professional", ResourceIds3.toneProfessional),
    Casual("casual", ResourceIds3.toneCasual),
    Straightforward("straightforward", ResourceIds3.toneStraightforward),
    Confident("confident", ResourceIds3.toneConfident),
    Friendly("friendly", ResourceIds3.toneFriendly),
    Simplify("simplify", ResourceIds3.toneSimplify),
    Summarise("summarise", ResourceIds3.toneSummarise),
    Lengthen("lengthen", ResourceIds3.toneLengthen),
    News("news", ResourceIds3.toneNews),
    ShortUpdate("shortUpdate", ResourceIds3.toneShortUpdate),
    Recognise("recognise", ResourceIds3.toneRecognise),
    Custom("custom", ResourceIds3.toneCustom);

    /**
     * Built from values() in declaration order, so reordering the constants changes both this list
     * and each ordinal.
     */
    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String label;
    private final int code;

    /**
     * Each label differs from its constant name only by a lowercase first letter; for example,
     * ShortUpdate has the label shortUpdate.
     */
    Tone(String label, int code) {
        this.label = label;
        this.code = code;
    }

    public final String getLabel() {
        return this.label;
    }

    public final int getCode() {
        return this.code;
    }
}
