/*
 * Persists phone-book contacts through ActiveAndroid in table tb_phones, and maps the same fields
 * to JSON keys through Gson annotations. Besides plain accessors, it formats numbers for display.
 * getFullPhone normalizes a short number to an 11-character form, getStyledPhone groups the
 * digits, and getFullName picks the name form by category.
 */
package ir.allanex.mygerash.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("WeakerAccess")
@Table(name = "tb_phones", id = "id")
public class Phone extends Model {

    /**
     * A public, non-final coordinate pair. The constructor does not use these values; it starts
     * lat and lng at 0.0.
     */
    public static double DEFAULT_LAT = 27.667565;
    public static double DEFAULT_LNG = 54.141629;

    public Phone() {
        this.name = "";
        this.lastname = "";
        this.phone = "";
        this.address = "";
        this.description = "";
        // Category 0 equals PhoneCategory.Category.MASKOONI, so a new Phone shows both first and
        // last name in getFullName().
        this.category = 0;
        this.lat = 0.0;
        this.lng = 0.0;
    }

    @Column(name = "name")
    @SerializedName("name")
    String name;
    @Column(name = "lastname")
    @SerializedName("lastname")
    String lastname;
    @Column(name = "phone")
    @SerializedName("phone")
    String phone;
    @Column(name = "address")
    @SerializedName("address")
    String address;
    @Column(name = "description")
    @SerializedName("description")
    String description;
    @Column(name = "category")
    @SerializedName("category")
    int category;
    @Column(name = "lat")
    @SerializedName("lat")
    double lat;
    @Column(name = "lng")
    @SerializedName("lng")
    double lng;

    /**
     * A null phone is replaced by "" in the field itself. Length checks use the trimmed value, but
     * prefixes are added to the untrimmed one. For example, "7112345678" and "12345678" both
     * become "07112345678". "71234567" fails the ten-character rule but has eight characters, so
     * it becomes "07171234567". Any other input comes back unchanged.
     */
    public String getFullPhone() {
        if (phone == null) {
            phone = "";
        }
        String fixedPhone = phone;
        if (fixedPhone.startsWith("071") && fixedPhone.trim().length() == 11) {
            // It's correct
        } else if (fixedPhone.startsWith("71") && fixedPhone.trim().length() == 10) {
            fixedPhone = "0" + fixedPhone;
        } else {
            if (fixedPhone.trim().length() == 8) {
                fixedPhone = "071" + fixedPhone;
            }
        }
        return fixedPhone;
    }

    /**
     * With fullPhone true, an 11-character result from getFullPhone is grouped 3-4-4, so
     * "07112345678" gives "(071) 1234 5678". Any other length returns the raw phone, not the
     * normalized one. With fullPhone false, only an 8-character phone is split 4-4, as in "1234
     * 5678". In that case phone must be non-null, because length() is read directly.
     */
    public String getStyledPhone(boolean fullPhone) {
        if (fullPhone) {
            String fullPhoneString = getFullPhone();
            if (fullPhoneString.length() == 11) {
                return "(" +
                        fullPhoneString.substring(0, 3) +
                        ") " +
                        fullPhoneString.substring(3, 7) +
                        " " +
                        fullPhoneString.substring(7, 11);
            }
        } else if (getPhone().length() == 8) {
            return getPhone().substring(0, 4) +
                    " " +
                    getPhone().substring(4, 8);
        }
        return getPhone();
    }

    public String getFullName(boolean firstnameFirst) {
        if (firstnameFirst) {
            return getName() + " " + getLastname();
        } else {
            return getLastname() + " " + getName();
        }
    }

    /**
     * Only category MASKOONI joins the name and last name; every other category returns the name
     * alone.
     */
    public String getFullName() {
        if (getCategory() == PhoneCategory.Category.MASKOONI) {
            return getName() + " " + getLastname();
        } else {
            return getName();
        }
    }


    public String getName() {
        return name;
    }

    public String getLastname() {
        return lastname;
    }

    public String getPhone() {
        return phone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

}
