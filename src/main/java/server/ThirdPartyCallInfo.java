package server;

/**
 * A third party call request
 */
public class ThirdPartyCallInfo
{
    // The caller, the phone number to call the caller on ("" for none), the recipient and the op
    //
    public String sUserName;
    public String sPhoneNo;
    public String sOther;
    public int iOp;

    public ThirdPartyCallInfo(String sUserName, String sPhoneNo, String sOther, int iOp)
    {
        this.sUserName = sUserName;
        this.sPhoneNo = sPhoneNo;
        this.sOther = sOther;
        this.iOp = iOp;
    }
}
