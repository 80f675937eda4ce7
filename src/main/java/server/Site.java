package server;

/**
 * A site, served by its own PBX or by another site's
 */
public class Site
{
    // The site's name and the site whose PBX serves it
    //
    private String sName;
    private Site sitePBX;

    /**
     * @param sitePBX the site whose PBX serves this one, null for this site itself
     */
    public Site(String sName, Site sitePBX)
    {
        this.sName = sName;
        this.sitePBX = sitePBX == null ? this : sitePBX;
    }

    public Site getPBXSite()
    {
        return sitePBX;
    }

    public String toString()
    {
        return sName;
    }
}
