/*
 * Sends a click on a Rakhi screen element, picked by an index set at construction, to RakhiScreen.
 * Most indexes open a product listing by string id, while indexes 12 and 13 call switchCountry
 * instead. No case records analytics, unlike the birthday and Father's Day listeners in this
 * package. Any index outside 0 to 15 opens listing 273.
 */
package app.listeners2;

import android.view.View;

import in.taldanex.app.activity.productModule.RakhiScreen;

/**
 * Holds only the index and the screen, so one instance is needed per clickable view, each built
 * with the index of its case.
 */
public final class RakhiClickListener implements View.OnClickListener {
    public final int index;
    public final RakhiScreen screen;

    public RakhiClickListener(RakhiScreen rakhiScreen, int i) {
        this.index = i;
        this.screen = rakhiScreen;
    }

    @Override
    public final void onClick(View view) {
		// Every case returns after a single call, so a newly added case needs its own return to
		// avoid running into the next one.
		switch (this.index) {
			case 0:
				RakhiScreen rakhiScreen = this.screen;
				int flag = RakhiScreen.DEFAULT_FLAG;
				rakhiScreen.openProductListing("294");
				return;
			case 1:
				RakhiScreen rakhiScreen1 = this.screen;
				int flag2 = RakhiScreen.DEFAULT_FLAG;
				rakhiScreen1.openProductListing("267");
				return;
			case 2:
				RakhiScreen rakhiScreen2 = this.screen;
				int flag3 = RakhiScreen.DEFAULT_FLAG;
				rakhiScreen2.openProductListing("290");
				return;
			case 3:
				RakhiScreen rakhiScreen3 = this.screen;
				int flag4 = RakhiScreen.DEFAULT_FLAG;
				rakhiScreen3.openProductListing("1104");
				return;
			case 4:
				RakhiScreen rakhiScreen4 = this.screen;
				int flag5 = RakhiScreen.DEFAULT_FLAG;
				rakhiScreen4.openProductListing("1103");
				return;
			case 5:
				RakhiScreen rakhiScreen5 = this.screen;
				int flag6 = RakhiScreen.DEFAULT_FLAG;
				rakhiScreen5.openProductListing("281");
				return;
			case 6:
				RakhiScreen rakhiScreen6 = this.screen;
				int flag7 = RakhiScreen.DEFAULT_FLAG;
				rakhiScreen6.openProductListing("294");
				return;
			case 7:
				RakhiScreen rakhiScreen7 = this.screen;
				int flag8 = RakhiScreen.DEFAULT_FLAG;
				rakhiScreen7.openProductListing("297");
				return;
			case 8:
				RakhiScreen rakhiScreen8 = this.screen;
				int flag9 = RakhiScreen.DEFAULT_FLAG;
				rakhiScreen8.openProductListing("1970");
				return;
			case 9:
				RakhiScreen rakhiScreen9 = this.screen;
				int flag10 = RakhiScreen.DEFAULT_FLAG;
				rakhiScreen9.openProductListing("1775");
				return;
			case 10:
				RakhiScreen rakhiScreen10 = this.screen;
				int flag11 = RakhiScreen.DEFAULT_FLAG;
				rakhiScreen10.openProductListing("9");
				return;
			case 11:
				RakhiScreen rakhiScreen11 = this.screen;
				int flag12 = RakhiScreen.DEFAULT_FLAG;
				rakhiScreen11.openProductListing("280");
				return;
			case 12:
				RakhiScreen rakhiScreen12 = this.screen;
				int flag13 = RakhiScreen.DEFAULT_FLAG;
				// switchCountry takes three strings: an id, a second numeric code and the
				// country's display name. The two country cases differ only in these values.
				rakhiScreen12.switchCountry("591", "1", "Canada");
				return;
			case 13:
				RakhiScreen rakhiScreen13 = this.screen;
				int flag14 = RakhiScreen.DEFAULT_FLAG;
				rakhiScreen13.switchCountry("5728", "65", "Singapore");
				return;
			case 14:
				RakhiScreen rakhiScreen14 = this.screen;
				int flag15 = RakhiScreen.DEFAULT_FLAG;
				rakhiScreen14.openProductListing("89");
				return;
			case 15:
				RakhiScreen rakhiScreen15 = this.screen;
				int flag16 = RakhiScreen.DEFAULT_FLAG;
				rakhiScreen15.openProductListing("473");
				return;
			// Catches every index not listed above, including negatives and values over 15.
			default:
				RakhiScreen rakhiScreen16 = this.screen;
				int flag17 = RakhiScreen.DEFAULT_FLAG;
				rakhiScreen16.openProductListing("273");
    	}
    }
}
