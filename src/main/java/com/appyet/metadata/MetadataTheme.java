package com.appyet.metadata;

public class MetadataTheme {
    // "DARK" for the dark theme, anything else for the light one
    public String PrimaryBgColor;
}
