package server;

/**
 * A phone number as dialed from a site, with the PIN of the user it is dialed for
 */
public class PhoneNumber
{
    // The site, the digits and the PIN
    //
    private Site site;
    private String sDigits;
    private String sPIN;

    private PhoneNumber(Site site, String sDigits, String sPIN)
    {
        this.site = site;
        this.sDigits = sDigits;
        this.sPIN = sPIN;
    }

    public static PhoneNumber create(Site site, User u, String sPhoneNo, String sPIN)
    {
        return new PhoneNumber(site, getDigits(sPhoneNo), sPIN);
    }

    /**
     * @return the digits of a phone number alone
     */
    public static String getDigits(String sPhoneNo)
    {
        return sPhoneNo.replaceAll("\\D", "");
    }

    /**
     * @return true for an outside number, false for an extension (5 digits or fewer)
     */
    public boolean isOutside()
    {
        return sDigits.length() > 5;
    }

    public Site getSite()
    {
        return site;
    }

    public String getPIN()
    {
        return sPIN;
    }

    public String toString()
    {
        return sDigits;
    }
}
