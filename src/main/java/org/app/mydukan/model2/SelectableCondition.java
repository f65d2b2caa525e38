/*
 * Holds a named condition with a selected flag, filled by Gson from the annotated keys and passed
 * as a Parcelable. The parcel carries the id behind a 0x00/0x01 presence byte, then the name, then
 * the flag as a single byte, and the Parcel constructor reads them back in that order.
 */
package org.app.mydukan.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SelectableCondition implements Parcelable
{

    /**
     * Mapped from the JSON key isSelected; as a primitive it is false until set and is never null.
     */
    @SerializedName("isSelected")
    @Expose
    private boolean selected;

    @SerializedName("id")
    @Expose
    private Long id;

    @SerializedName("conditionName")
    @Expose
    private String conditionName;

    public SelectableCondition()
    {
    }

    protected SelectableCondition(Parcel in)
    {
        id = in.readByte() == 0x00 ? null : in.readLong();
        conditionName = in.readString();
        // Only 0x00 gives false; this two-state byte has no null case, unlike a nullable Boolean.
        selected = in.readByte() != 0x00;
    }

    public static final Creator<SelectableCondition> CREATOR = new Creator<SelectableCondition>()
    {
        @Override
        public SelectableCondition createFromParcel(Parcel in)
        {
            return new SelectableCondition(in);
        }

        @Override
        public SelectableCondition[] newArray(int size)
        {
            return new SelectableCondition[ size ];
        }
    };

    public Long getId()
    {
        return id;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public void setConditionName(String conditionName)
    {
        this.conditionName = conditionName;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    public String getConditionName()
    {
        return conditionName;
    }

    public boolean isSelected()
    {
        return selected;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        if (id == null)
        {
            parcel.writeByte((byte) (0x00));
        }
        else
        {
            parcel.writeByte((byte) (0x01));
            parcel.writeLong(id);
        }
        parcel.writeString(conditionName);
        // Written last, so it must remain the last read in the Parcel constructor.
        parcel.writeByte((byte) (selected ? 0x01 : 0x00));
    }

    /**
     * The condition's name, the same as getConditionName().
     */
    public String getName() {
        // getName, getText and getConditionName all return the same field, which changes only
        // through setConditionName.
        return conditionName;
    }

    /**
     * The condition's name, the same as getConditionName().
     */
    public String getText() {
        return conditionName;
    }
}
