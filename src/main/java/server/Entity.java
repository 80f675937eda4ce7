package server;

/**
 * A party a call can be placed to: a user, a group or a phone
 */
public abstract class Entity
{
    // The entity's name
    //
    private String sName;

    public Entity(String sName)
    {
        this.sName = sName;
    }

    public boolean isUser()
    {
        return this instanceof User;
    }

    public boolean isPhone()
    {
        return this instanceof Phone;
    }

    public boolean isGroup()
    {
        return this instanceof Group;
    }


    /**
     * @return the user of that name, else the group of that name, else null
     */
    public static Entity getEntity(Server s, String sName)
    {
        Entity e = s.getUserMan().getUser(sName);
        return e != null ? e : s.getGroupMan().getGroup(sName);
    }

    public String toString()
    {
        return sName;
    }
}
