/*
 * A salary value and its description that can travel between screens as a Parcelable.
 */
package salaries;

import android.os.Parcel;
import android.os.Parcelable;

/** One salary of the average, sent to the result screen in the "listaSalarios" extra. */
public class SalaryEntry implements Parcelable {

    private double value;
    private String description;

    public SalaryEntry() {
    }

    /**
     * Reads in the order writeToParcel writes, value then description; the two must change
     * together, or each field is read from the wrong position.
     */
    private SalaryEntry(Parcel in) {
        value = in.readDouble();
        description = in.readString();
    }

    public void setValue(double value) {
        this.value = value;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getSalary() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(value);
        dest.writeString(description);
    }

    /**
     * Required by Parcelable to rebuild entries, and arrays of them, from a Parcel.
     */
    public static final Creator<SalaryEntry> CREATOR = new Creator<SalaryEntry>() {
        @Override
        public SalaryEntry createFromParcel(Parcel in) {
            return new SalaryEntry(in);
        }

        @Override
        public SalaryEntry[] newArray(int size) {
            return new SalaryEntry[size];
        }
    };
}
