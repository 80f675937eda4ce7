/*
 * Builds the managers, fills them from a directory file of whitespace-separated lines, then hands
 * standard input to ServerStream, which dispatches each message to the managers and call men. load
 * must finish before run starts, because the message handlers look up the users, groups and phones
 * that it stored.
 */
package server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * The server: loads the directory, then serves its message stream
 */
public class Server
{
    // Managers
    //
    private UserMan userMan = new UserMan();
    private GroupMan groupMan = new GroupMan();
    private EntityPhoneNumberMan entityPhoneNumberMan = new EntityPhoneNumberMan();
    /**
     * PhoneMan and ServerStream receive this Server while it is still being constructed, and their
     * constructors only store it.
     */
    private PhoneMan phoneMan = new PhoneMan(this);
    private CiscoMan ciscoMan = new CiscoMan();
    private ServerStream serverStream = new ServerStream(this);

    public UserMan getUserMan()
    {
        return userMan;
    }

    public GroupMan getGroupMan()
    {
        return groupMan;
    }

    public EntityPhoneNumberMan getEntityPhoneNumberMan()
    {
        return entityPhoneNumberMan;
    }

    public PhoneMan getPhoneMan()
    {
        return phoneMan;
    }

    public CiscoMan getCiscoMan()
    {
        return ciscoMan;
    }

    public ServerStream getServerStream()
    {
        return serverStream;
    }


    /**
     * Load the sites, users, groups and phone numbers of a directory file
     *
     * @param sFile the directory file
     */
    public void load(String sFile) throws IOException
    {
        Map<String, Site> mapSites = new HashMap<>();

        for (String sLine : Files.readAllLines(Paths.get(sFile))) {
            // A blank line yields one empty token, which reaches default and is skipped without
            // logging, as are lines whose first token starts with #.
            String[] as = sLine.trim().split("\\s+");

            switch (as[0]) {
                case "site":
                    // A site's PBX site must be on an earlier line, or it maps to null and the
                    // site serves itself; after "site A", the line "site B A" makes A's PBX serve
                    // B.
                    mapSites.put(as[1], new Site(as[1], as.length > 2 ? mapSites.get(as[2]) : null));
                    break;
                case "user":
                    userMan.add(new User(this, mapSites.get(as[2]), as));
                    break;
                case "group":
                    groupMan.add(new Group(as[1]));
                    break;
                case "phone":
                    // Entity.getEntity resolves the third field to a user, else a group, so it
                    // must be declared on an earlier line or the number maps to null.
                    entityPhoneNumberMan.add(as[1], Entity.getEntity(this, as[2]));
                    break;
                default:
                    if (!as[0].isEmpty() && !as[0].startsWith("#")) {
                        Log.log("Unknown directory entry: " + sLine);
                    }
            }
        }
    }


    /**
     * Log the banner, load the directory named by args[0] and serve standard input
     */
    public static void main(String[] args) throws IOException
    {
        Log.log(Version.sProductName + " (" + Version.iProductMajorVersion + "." + Version.iProductMinorVersion + "."
                + String.format("%02d", Version.iProductRevision) + " build " + Version.iMinor + ") " + Version.sCopyright);
        Server s = new Server();
        s.load(args[0]);
        s.getServerStream().run(new BufferedReader(new InputStreamReader(System.in)));
    }
}
