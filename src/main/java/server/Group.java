package server;

/**
 * A group of users
 */
public class Group extends Entity
{
    public Group(String sName)
    {
        super(sName);
    }
}
