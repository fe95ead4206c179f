package Jni;

/** Builds a text piece by piece: TextBuilder.of("[").append(12).append("]").toString() gives "[12]". */
public class TextBuilder {
    private final StringBuilder mText;

    private TextBuilder(Object start) {
        mText = new StringBuilder(String.valueOf(start));
    }

    public static TextBuilder of(Object start) {
        return new TextBuilder(start);
    }

    public static TextBuilder create(Object start) {
        return new TextBuilder(start);
    }

    public TextBuilder append(Object part) {
        mText.append(part);
        return this;
    }

    @Override
    public String toString() {
        return mText.toString();
    }
}
