package server;

/**
 * A phone the PBX dials, named by its number
 */
public class Phone extends Entity
{
    // The number, the user it is dialed for and its call man
    //
    private PhoneNumber pn;
    User u;
    private CallMan cm;

    public Phone(Server s, PhoneNumber pn)
    {
        super(pn.toString());
        this.pn = pn;
        cm = new CallMan(s, this);
    }

    public void setUser(User u)
    {
        this.u = u;
    }

    public PhoneNumber getPhoneNumber()
    {
        return pn;
    }

    public CallMan getCallMan()
    {
        return cm;
    }
}
