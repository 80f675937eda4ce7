package server;

import java.util.HashMap;
import java.util.Map;

/**
 * The users, by name
 */
public class UserMan
{
    // Users by name
    //
    private Map<String, User> mapUsers = new HashMap<>();

    public void add(User u)
    {
        mapUsers.put(u.toString(), u);
    }

    public User getUser(String sName)
    {
        return mapUsers.get(sName);
    }

    /**
     * @return the user whose desk or dynamic phone is that number on a site served by sitePBX, else null
     */
    public User getUserWithVoceraDeskOrDynamicPhone(String sPhoneNo, Site sitePBX)
    {
        for (User u : mapUsers.values()) {
            if (u.isDeskOrDynamicPhone(sPhoneNo) && u.getSite().getPBXSite() == sitePBX) {
                return u;
            }
        }
        return null;
    }
}
