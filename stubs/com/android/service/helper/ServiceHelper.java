// Stand-in for the client interface of an outside helper service, which this project does not
// hold. SettingsActivity only names it as a field type.
package com.android.service.helper;

public interface ServiceHelper {
}
