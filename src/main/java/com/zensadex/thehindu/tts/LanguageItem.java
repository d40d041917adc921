/*
 * Holds a language choice; two items are equal when country and language match, whatever the
 * display name or flags.
 */
package com.zensadex.thehindu.tts;

public class LanguageItem {

    public boolean isSelected;

    public String country;
    public String language;
    public String displayName;

    public boolean isExist;

    @Override
    public boolean equals(Object obj) {
        super.equals(obj);

        if(obj instanceof LanguageItem){
            LanguageItem item = (LanguageItem) obj;

            if(item.country.equals(country) && item.language.equals(language)){
                return true;
            } else {
                return false;
            }
        } else {

            return false;
        }
    }

    @Override
    public int hashCode() {
        super.hashCode();
        // Summing both codes keeps hashing consistent with equals; a null country or language
        // throws NullPointerException.
        return country.hashCode()+language.hashCode();


    }
}
