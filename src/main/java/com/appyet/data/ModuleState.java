/*
 * Holds the module being shown; MainActivity sets it, and it may be null.
 */
package com.appyet.data;

public class ModuleState {
    public Module currentModule;
}
