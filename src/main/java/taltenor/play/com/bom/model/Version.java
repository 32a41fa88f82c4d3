package taltenor.play.com.bom.model;

/**
 * A dotted version name such as "1.2.10", compared part by part as numbers; missing parts count
 * as 0, so "1.2" equals "1.2.0". A null or empty name is version 0.
 */
public class Version implements Comparable<Version> {

    private String version;

    public Version(String version) {
        // A null name becomes empty, so compareTo never splits null; the empty name splits to one
        // part that reads as 0.
        this.version = version == null ? "" : version.trim();
    }

    @Override
    public int compareTo(Version other) {
        // The dot is escaped because split takes a regex; trailing empty parts are dropped, so
        // "1.2." reads as "1.2".
        String[] parts = version.split("\\.");
        String[] otherParts = other.version.split("\\.");
        // The shorter name is padded with 0 parts: "1.2" against "1.2.1" compares 0 with 1 and
        // returns -1.
        int length = Math.max(parts.length, otherParts.length);
        for (int i = 0; i < length; i++) {
            int part = i < parts.length ? toNumber(parts[i]) : 0;
            int otherPart = i < otherParts.length ? toNumber(otherParts[i]) : 0;
            if (part != otherPart) {
                return part < otherPart ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * Reads the leading digits of a part, so "3-beta" is 3 and a part without digits is 0.
     */
    private static int toNumber(String part) {
        int number = 0;
        for (int i = 0; i < part.length() && Character.isDigit(part.charAt(i)); i++) {
            number = number * 10 + (part.charAt(i) - '0');
        }
        return number;
    }
}
