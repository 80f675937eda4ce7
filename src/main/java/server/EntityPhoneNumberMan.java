package server;

import java.util.HashMap;
import java.util.Map;

/**
 * The users and groups that have a phone number of their own, by number
 */
public class EntityPhoneNumberMan
{
    // Entities by phone number
    //
    private Map<String, Entity> mapEntities = new HashMap<>();

    public void add(String sPhoneNo, Entity e)
    {
        mapEntities.put(sPhoneNo, e);
    }

    public Entity getEntityWithPhoneNo(String sPhoneNo)
    {
        return mapEntities.get(sPhoneNo);
    }
}
