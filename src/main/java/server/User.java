package server;

import java.util.Arrays;
import java.util.List;

/**
 * A user, from a directory line: user NAME SITE PIN PERMISSIONS FLAGS DESK-PHONE DYNAMIC-PHONE
 */
public class User extends Entity
{
    // The home site and the PIN
    //
    private Site site;
    private String sPIN;

    // Permissions (call, listen, speak, speaklisten, phone) and flags (badge, connected, cisco)
    //
    private List<String> lPermissions;
    private List<String> lFlags;

    // Desk and dynamic phone numbers, "-" for none
    //
    private String sDeskPhone;
    private String sDynamicPhone;

    // The user's call man
    //
    private CallMan cm;

    public User(Server s, Site site, String[] as)
    {
        super(as[1]);
        this.site = site;
        sPIN = as[3];
        lPermissions = Arrays.asList(as[4].split(","));
        lFlags = Arrays.asList(as[5].split(","));
        sDeskPhone = as[6];
        sDynamicPhone = as[7];
        cm = new CallMan(s, this);
    }

    public Site getSite()
    {
        return site;
    }

    /**
     * @return the site the user is at: always the home site
     */
    public Site getLocalSite()
    {
        return site;
    }

    public String getPIN()
    {
        return sPIN;
    }

    public CallMan getCallMan()
    {
        return cm;
    }

    public boolean isBadgeAssigned()
    {
        return lFlags.contains("badge");
    }

    public boolean isConnected()
    {
        return lFlags.contains("connected");
    }

    public boolean isCiscoPhone()
    {
        return lFlags.contains("cisco");
    }

    public boolean hasPermissions(String sPermission)
    {
        return lPermissions.contains(sPermission);
    }

    /**
     * @return true if the user is in a call, i.e. its call man is not inactive
     */
    public boolean isActive()
    {
        return !(cm.getState() instanceof InactiveCMState);
    }

    /**
     * @return true if the user may dial the number: an extension needs no permission, an outside number needs "phone"
     */
    public boolean hasCallingPermissions(PhoneNumber pn)
    {
        return !pn.isOutside() || hasPermissions("phone");
    }

    public Prompt getNamePrompt()
    {
        return new CatPrompt("N." + this);
    }

    public boolean isDeskOrDynamicPhone(String sPhoneNo)
    {
        return !sPhoneNo.equals("-") && (sPhoneNo.equals(sDeskPhone) || sPhoneNo.equals(sDynamicPhone));
    }
}
