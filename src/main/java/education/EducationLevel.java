/*
 * Five education levels, each tied to the string resource of its display label, which getLabelRes
 * returns.
 */
package education;

import com.NorneNo.KurskRollStreet.R;

public enum EducationLevel {
    HIGHER(R.string.education_higher),
    SECONDARY(R.string.education_secondary),
    ELEMENTARY(R.string.education_elementary),
    SPECIAL(R.string.education_special),
    WITHOUT(R.string.education_without);

    /**
     * String resource id of the label, fixed per constant when the enum is initialised.
     */
    private final int labelRes;

    EducationLevel(int labelRes) {
        this.labelRes = labelRes;
    }

    public final int getLabelRes() {
        return labelRes;
    }
}
