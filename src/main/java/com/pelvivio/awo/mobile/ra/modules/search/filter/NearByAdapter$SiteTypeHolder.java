/*
 * Holds one radio button reference, assigned and later nulled by its view binding class.
 */
package com.pelvivio.awo.mobile.ra.modules.search.filter;

import android.widget.RadioButton;

class NearByAdapter$SiteTypeHolder {
  RadioButton radioButton;
}
