package server;

/**
 * Place a third party call to a user or phone
 */
public class ThirdPartyCaller {
    // Number of seconds to pause between prompts
    //
    private static final double dWaitIntervalSecs = 3.0;

    // Max number of times to prompt for "press star when ready to connect"
    //
    private static final int cMaxPrompts = 5;

    // Server instance
    //
    private Server s;

    // Session to send ACK to
    //
    private int iSession;

    // The call request
    //
    private ThirdPartyCallInfo ci;

    // The caller
    //
    private User u;

    // The phone number if non empty, the call should be placed on this phone number
    //
    private PhoneNumber pn;

    // The phone
    //
    private Phone ph;

    // The entity to place a call to
    //
    private Entity eOther;

    /**
     * Constructor
     *
     * @param iSession the session to send an ACK back to for FOR_ACKNOWLEDGEMENT messages
     * @param s the server instance
     * @param ci the call request
     */
    public ThirdPartyCaller(int iSession, Server s, ThirdPartyCallInfo ci)
    {
        // Only iSession decides whether acks are sent; 0 means none, see sendAck.
        this.iSession = iSession;
        this.s = s;
        this.ci = ci;
        u = s.getUserMan().getUser(ci.sUserName);

        // Create the phone number (if there is one) and the phone
        //
        if (!ci.sPhoneNo.equals("")) {
            // pn and ph stay null when sPhoneNo is empty, and place() then takes the Cisco or
            // badge path instead of the phone path.
            pn = PhoneNumber.create(u.getLocalSite(), u, ci.sPhoneNo, u.getPIN());
            ph = new Phone(s, pn);
            ph.setUser(u);
        }
    }


    /**
     * Place a third party call - all error cases are handled in this method
     */
    public void place()
    {
        // If the recipient can't be found, the caller is active or the recipient doesn't fit the operation
        // then send ACK 44 (recipient can't be found)
        //
        if (!checkOther() || u.isActive() || !isValidEntityForOperation()) {
            // checkOther() must run first because it sets eOther, which
            // isValidEntityForOperation() reads; the short-circuit order keeps that true.
            sendAck(44);
        } else if (ph != null) {
            // A phone number in the request takes precedence over both the Cisco phone and the
            // badge.
            placeToPhone();
        } else if (u.isCiscoPhone()) {
            s.getCiscoMan().handleThirdPartyCallRequest(u, this);
        } else {
            placeToBadge();
        }
    }


    /**
     * Look up the recipient and store it in eOther
     *
     * @return true if eOther is not null
     */
    private boolean checkOther()
    {
        // See if the "other" is a user badge or a group
        //
        eOther = Entity.getEntity(s, ci.sOther);

        // Otherwise look for an entity with this phone number
        //
        if (eOther == null) {
            // Lookups run in order and the first match wins: name or group, then an entity's phone
            // number, then a desk or dynamic phone.
            eOther = s.getEntityPhoneNumberMan().getEntityWithPhoneNo(ci.sOther);
        }

        // Check for users that have this as a desk or dynamic phone
        //
        if (eOther == null) {
            eOther = s.getUserMan().getUserWithVoceraDeskOrDynamicPhone(ci.sOther, u.getSite().getPBXSite());
        }

        // If there are not alphas then treat the recipient as a phone number and create a new phone number
        //
        if (eOther == null && PhoneNumber.getDigits(ci.sOther).equals(ci.sOther)) {
            // Only when getDigits leaves sOther unchanged, so any non-digit character stops a raw
            // phone from being created.
            eOther = new Phone(s, PhoneNumber.create(u.getLocalSite(), u, ci.sOther, u.getPIN()));
        }

        // Return true if the recipient was found
        //
        return eOther != null;
    }


    /**
     * @return <code>true</code> if the op code is consistent with the entity (group in the case of listen, speak and speak/listen)
     */
    private boolean isValidEntityForOperation() 
    {
        // place() only reaches here after checkOther() succeeded; this guards other callers.
        if (eOther == null) {
            return false;
        }

        // Op 0 accepts users, phones and groups, op 1 users and groups, ops 2 and 3 groups only.
        switch (ci.iOp) {
            case 0:
                return eOther.isUser() || eOther.isPhone() || eOther.isGroup();
            case 1:
                return eOther.isUser() || eOther.isGroup();
            case 2:
            case 3:
                return eOther.isGroup();
            default:
                // An unknown op makes place() send ack 44.
                Debug.fail();
                return false;
        }
    }


    /**
     * Place a third party call to a phone
     */
    private void placeToPhone()
    {
        // If the user may call this phone number and has the permissions for the operation then place the call
        //
        if (u.hasCallingPermissions(pn) && u.hasPermissions(CallEntityCMState.getPermissions(u, eOther, ci.iOp))) {
            Log.log(u, "Placing 3rd party call to phone");
            // The ack is held back until the dial result arrives, unlike the badge path, which
            // acks at once.
            ph.getCallMan().setState(new Dial(this, ph.getCallMan()));
        } else {
            Log.log(u, "3rd party call to phone failed -- no permission");
            sendAck(14);
        }
    }


    /**
     * Place a third party call to a badge
     */
    public void placeToBadge()
    {
        // If the badge is not assigned or not connected then send the message that the user is not logged in
        //
        if (!u.isBadgeAssigned() || !u.isConnected()) {
            Log.log("3rd party call to badge or device failed -- recipient not logged in or not connected");
            sendAck(41);
        } else if (!u.hasPermissions(CallEntityCMState.getPermissions(u, eOther, ci.iOp))) {
            Log.log("3rd party call to badge or device - failed -- no permissions");
            sendAck(14);
        } else {
            // Otherwise call the entity
            //
            Log.log("Placing 3rd party call to badge");
            u.getCallMan().setState(new CallEntityCMState(u.getCallMan(), ci.iOp, eOther));
            sendAck(0);
        }
    }


    /**
     * If this is a FOR_ACKNOWLEDGEMENT message then send an ack with the specified code
     *
     * @param iResultCode the result code
     */
    private void sendAck(int iResultCode)
    {
        // A zero session means the request wanted no acknowledgement, so nothing is sent.
        if (iSession != 0) {
            s.getServerStream().sendAck(iSession, iResultCode);
        }
    }


    /**
     * Class used to dial the caller's phone
     */
    private static class Dial extends CMState
    {
        /**
         * A dial event lets us know the result of dialing the phone
         */
        class DialEvent extends PhoneMan.DialEvent
        {
            /**
             * Constructor
             *
             * @param ph the phone
             */
            public DialEvent(Phone ph)
            {
                super(ph, ph, true);
            }


            /**
             * Log the dialing event - no need to log this for a dead state
             */
            public void log()
            {
                // A dead state has already been replaced, so its result is not logged.
                if (!Dial.this.isDead()) {
                    Log.log(10, Dial.this.getParty(), this);
                }
            }


            /**
             * Dispatch the result of the dialing back to the state machine
             */
            public void dispatch()
            {
                // If the state died before dialing finished, end the call instead of advancing a
                // state that is no longer current.
                if (Dial.this.isDead()) {
                    Dial.this.cm.endCall(false);
                } else {
                    Dial.this.handleDialResult(getDialResult());
                }
            }


            // toString - for debugging
            //
            public String toString()
            {
                return "Alloc Phone Line Event";
            }
        }


        // The event that we're waiting for
        //
        private DialEvent ev;

        // The caller setting up the call
        //
        private final ThirdPartyCaller caller;

        /**
         * Constructor
         *
         * @param caller the caller setting up the call
         * @param cm the call man for the caller
         */
        public Dial(ThirdPartyCaller caller, CallMan cm)
        {
            super("Dial", cm);
            this.caller = caller;
        }


        /**
         * Start dialing
         */
        public void start()
        {
            ev = new DialEvent(caller.ph);
            caller.s.getPhoneMan().dial(ev);
        }


        /**
         * Treat a link failure as a failed call
         */
        public void handleLinkFailed()
        {
            handleCallFailed();
        }


        /**
         * Handle a call that has failed by sending a FAILURE ACK if necessary and moving to inactive state
         */
        private void handleCallFailed() {
            // Every failure path in Dial acks 44 and returns the call man to inactive.
            caller.sendAck(44);

            // Set the state back to inactive
            setState(new InactiveCMState(cm));
        }


        /**
         * Handle a hang up - end the call and send a FAILURE ack
         */
        public void handleHangUp() {
            // Ends the call first, then takes the same failure path as a failed dial.
            cm.endCall(false);
            handleCallFailed();
        }


        /**
         * Handle the result of dialing
         * 
         * @param iDialResult the result from dialing
         */
        public void handleDialResult(int iDialResult)
        {
            // Only result 1 counts as connected: ack 0, then wait for the caller to press star.
            switch (iDialResult) {
                case 1:
                    caller.sendAck(0);
                    setState(new WaitForDTMF(caller, cm));
                    break;
                case 6:
                    // Result 6 fails without ending the call, unlike the default branch.
                    handleCallFailed();
                    break;
                default:
                    // Any other result is handled like a hang up
                    //
                    handleHangUp();
                    break;
            }
        }
    }


    /**
     * Prompt the caller to press star and wait for DTMF from the caller
     */
    private static class WaitForDTMF extends PromptCMState
    {
        // The caller who we're waiting to press *
        //
        private final ThirdPartyCaller caller;

        /**
         * Constructor
         *
         * @param caller the caller
         * @param cm the call man for the caller
         */
        public WaitForDTMF(ThirdPartyCaller caller, CallMan cm)
        {
            super("WaitForDTMF", cm);
            this.caller = caller;
        }


        /**
         * Start by waiting for DTMF from the caller
         */
        public void start()
        {
            Log.log(29, p, "Starting wait for DTMF");
            super.start();
        }


        /**
         * Return a prompt with the caller's name and then wait for three seconds, repeated several times
         *
         * @return a prompt
         */
        public Prompt getPrompt()
        {
            // Five rounds of 0.3 s silence, the name and star prompt, and 3.0 s silence give at
            // least 16.5 s of silence in total.
            CatPrompt p = new CatPrompt();

            for (int i = 0; i < cMaxPrompts; ++i) {
                p.add(new SilencePrompt(0.3));
                p.add(new CatPrompt(caller.u.getNamePrompt(), "P.enter_star"));
                p.add(new SilencePrompt(dWaitIntervalSecs));
            }
            return p;
        }


        /**
         * If the prompt finished for any reason then hang up on the caller
         */
        public void promptPlayed()
        {
            // The prompt only finishes when no star was pressed, so the caller is hung up.
            cm.endCall(false);
        }


        /**
         * Return the next state
         *
         * @return the inactive state
         */
        public CMState getNextState()
        {
            return new InactiveCMState(cm);
        }


        /**
         * If the caller pressed the * key then connect the caller and place the call - otherwise prompt again
         *
         * @param chDTMF the character just pressed
         */
        public void handleDTMF(char chDTMF) {
            if (chDTMF == '*') {
                // Star hands off to CallEntityCMState with the op and recipient found earlier.
                setState(new CallEntityCMState(cm, caller.ci.iOp, caller.eOther));
            } else {
                // Prompt for the correct DTMF
                //
                prompt("P.enter_star", new WaitForDTMF(caller, cm));
            }
        }


        /**
         * Handle a hang up from the client - end the call and move to the inactive state
         */
        public void handleHangUp()
        {
            cm.endCall(false);
            setState(new InactiveCMState(cm));
        }


        /**
         * If there's been a general failure then go to the inactive state
         */
        public void handleLinkFailed()
        {
            // Unlike a hang up, a link failure does not call endCall.
            setState(new InactiveCMState(cm));
        }
    }
}
