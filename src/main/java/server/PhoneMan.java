package server;

import java.util.HashMap;
import java.util.Map;

/**
 * Has the PBX dial phones and hands each result to the event waiting for it
 */
public class PhoneMan
{
    /**
     * The result of dialing a phone, handed to the state that dialed it
     */
    public abstract static class DialEvent
    {
        // The phone dialed and the PBX's result
        //
        private Phone ph;
        int iDialResult;

        public DialEvent(Entity p, Phone ph, boolean b)
        {
            this.ph = ph;
        }

        public int getDialResult()
        {
            return iDialResult;
        }

        public abstract void log();

        public abstract void dispatch();
    }


    // Server instance
    //
    private Server s;

    // Dialed phones, and the events still waiting for a result, by number
    //
    private Map<String, Phone> mapPhones = new HashMap<>();
    Map<String, DialEvent> mapEvents = new HashMap<>();

    public PhoneMan(Server s)
    {
        this.s = s;
    }


    /**
     * Have the PBX dial the event's phone; the result comes as a "dialed" message
     */
    public void dial(DialEvent ev)
    {
        PhoneNumber pn = ev.ph.getPhoneNumber();
        mapPhones.put(pn.toString(), ev.ph);
        mapEvents.put(pn.toString(), ev);
        Log.log(ev.ph, "Dialing for " + ev.ph.u);
        s.getServerStream().send("DIAL", pn, pn.getSite().getPBXSite(), pn.getPIN());
    }

    public Phone getPhone(String sPhoneNo)
    {
        return mapPhones.get(sPhoneNo);
    }
}
