/*
 * One module entry as Gson reads it; Id is matched against the intent's ModuleId.
 */
package com.appyet.metadata;

public class MetadataModule {
    public long Id;
    public String Guid;
    public String Name;
    public String Layout;
}
