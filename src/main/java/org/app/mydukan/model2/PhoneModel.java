/*
 * Models a phone model whose id, name and brand Gson maps from JSON. It also has fields for
 * selection, label, weight, rank and list position that no JSON key covers. Two models are equal
 * when their ids match and their names match ignoring case. The hash uses the id alone, so equal
 * models always share a hash.
 */
package org.app.mydukan.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Comparator;
import java.util.Objects;

public class PhoneModel implements Comparator<PhoneModel> {

    @Expose
    @SerializedName("id")
    private Long phoneModelId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("phoneBrand")
    private PhoneBrand phoneBrand;

    private boolean selected;

    private String label;

    private int weight;

    private int rank;

    private int position;

    public PhoneBrand getPhoneBrand() {
        return phoneBrand;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPhoneModelId(Long phoneModelId) {
        this.phoneModelId = phoneModelId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneBrand(PhoneBrand phoneBrand) {
        this.phoneBrand = phoneBrand;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Long getPhoneModelId() {
        return phoneModelId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getName() {
        return name;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    @Override
    public int compare(PhoneModel phoneModel, PhoneModel t1) {
        return 0;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public boolean equals(Object elem) {
        // Casts without a type check, so it expects only PhoneModel arguments; ids are compared
        // with Objects.equals, so two null ids count as matching.
        return Objects.equals(getPhoneModelId(), ((PhoneModel) elem).getPhoneModelId())
                && getName().equalsIgnoreCase(((PhoneModel) elem).getName());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getPhoneModelId());
    }

    public int getRank() {
        return rank;
    }

    public String getLabel() {
        return label;
    }

    public int getWeight() {
        return weight;
    }



}
