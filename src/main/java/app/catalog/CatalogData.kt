/*
 * Holds fixed catalog data as code: the top category strip, submenus grouped by heading for each
 * top category and for occasions, several country lists with flag image paths, country code lists,
 * and category tiles for the courier and empty-cart views. Each function in the companion that
 * returns a list or map builds a new collection on every call, so a caller owns its copy and can
 * change it without affecting later calls. Submenus are LinkedHashMaps, so the order of the puts
 * fixes the order of the section headings, and each heading maps to an ordered list of
 * BestSellerItem rows. buildSubcategoryMenu joins the pieces: it takes a position in
 * getTopCategories, or the occasions case, and picks an image, id, name, title, screen name and
 * menu map, then wraps them in one CategoryItem. The class also implements zza from d2 and exposes
 * a few static fields that callers share.
 */
package app.catalog

import `in`.taldanex.app.activity.productModule.BirthdayFlowerCakeScreen
import `in`.taldanex.app.activity.productModule.FlowerGenericPage
import `in`.taldanex.app.activity.productModule.ProductListingPage
import com.google.android.gms.internal.measurement.zzoj
import model.BestSellerItem
import model.CategoryItem
import app.model.CountryItem
import p6.l_2
import p7.d2
import p7.e2_2
import p7.f2_2

/**
 * Implements d2 through zza. The catalog data lives in the companion, so callers use the static
 * functions and do not need an instance to read any menu or country list.
 */
class CatalogData : d2 {

    /**
     * Reads f2_2.b into a local typed as e2_2 and then returns whatever zzoj.zzw() gives back.
     * Nothing from that read goes into the returned value.
     */
    override fun zza(): Any? {
        // f2_2.b is read before the measurement value is returned
        val measurementFlag: e2_2 = f2_2.b
        // The result is passed through unchanged. Any null from zzw reaches the caller as null
        // because the return type is Any?.
        return zzoj.zzw()
    }

    companion object {

        /**
         * Mutable flag shared by the whole process. It starts as false, and nothing in this class
         * reads it or changes it, so its meaning depends entirely on outside callers.
         */
        @JvmField
        var flag: Boolean = false

        /**
         * One of two CatalogData objects created once when the companion is initialised. They are
         * separate objects, so an identity check between instance and secondInstance is false.
         */
        @JvmField
        val instance = CatalogData()

        /**
         * Second shared CatalogData object, created right after instance. It has no state of its
         * own beyond what zza reads on each call.
         */
        @JvmField
        val secondInstance = CatalogData()

        /**
         * Built once from the text "REMOVED_TASK" and shared through a static field, so every
         * reader gets the same object reference.
         */
        @JvmField
        val REMOVED_TASK = l_2("REMOVED_TASK")

        /**
         * Built once from the text "CLOSED_EMPTY", in the same way as REMOVED_TASK, and shared as
         * the same object reference for every reader.
         */
        @JvmField
        val CLOSED_EMPTY = l_2("CLOSED_EMPTY")

        /**
         * Returns a Boolean computed only from a local. It does not look at flag or at any outside
         * state.
         */
        @JvmStatic
        fun showSmart(): Boolean {
            // No value is ever set, so this is always false
            val smartEnabled: Boolean? = null
            // The comparison with true turns a null Boolean into false without needing a null
            // check.
            return smartEnabled == true
        }

        /**
         * Returns the eight top categories in display order. Their indexes 0 to 7 are the
         * positions that buildSubcategoryMenu switches on. Each call builds new BestSellerItem
         * objects, so two calls give equal data but different instances.
         */
        @JvmStatic
        fun getTopCategories(): ArrayList<BestSellerItem> {
            // The order of the add calls is the index order that buildSubcategoryMenu relies on.
            // Inserting or moving an entry shifts every later position and changes which submenu
            // and image each position gets.
            val categories = arrayListOf<BestSellerItem>()

            // Index 0. buildSubcategoryMenu reads only this entry's imageUrl here and sets its own
            // name, "Cakes", instead of taking this entry's name.
            categories.add(
                BestSellerItem(
                    "4",
                    "Cake",
                    "",
                    "groot/2023/07/14/mobileNavigation/category-cake.png",
                    ""
                ),
            )
            // Index 1. buildSubcategoryMenu copies both name and imageUrl from this entry, so the
            // flower submenu header shows "Flowers".
            categories.add(
                BestSellerItem(
                    "12",
                    "Flowers",
                    "",
                    "groot/2023/07/14/mobileNavigation/category-flower.png",
                    ""
                )
            )
            // Index 2. buildSubcategoryMenu uses this entry's name and image for the chocolate
            // submenu, and its id "9" matches the id that branch sets.
            categories.add(
                BestSellerItem(
                    "9",
                    "Chocolates",
                    "",
                    "groot/2023/07/14/mobileNavigation/category-chocolate.png",
                    ""
                )
            )
            // Index 3. Feeds the gifts branch of buildSubcategoryMenu, which also sets id "265",
            // the same value as this entry.
            categories.add(
                BestSellerItem(
                    "265",
                    "Gifts",
                    "",
                    "groot/2023/07/14/mobileNavigation/category-gift.png",
                    ""
                )
            )
            // Index 4. The plants branch of buildSubcategoryMenu takes this name and image but
            // sets its own id of "457", so the id it returns is not this entry's "471".
            categories.add(
                BestSellerItem(
                    "471",
                    "Plants",
                    "",
                    "groot/2023/07/14/mobileNavigation/categories-plants.png",
                    ""
                )
            )
            // Index 5. Feeds the combos branch of buildSubcategoryMenu, which sets id "461" to
            // match this entry.
            categories.add(
                BestSellerItem(
                    "461",
                    "Combos",
                    "",
                    "groot/2023/07/14/mobileNavigation/category-combo.png",
                    ""
                )
            )
            // Index 6. The personalised branch takes only this image and replaces the name with
            // "Personalised Gifts".
            categories.add(
                BestSellerItem(
                    "432",
                    "Personalised",
                    "",
                    "groot/2023/07/14/mobileNavigation/categories-personalised.png",
                    ""
                )
            )
            // Index 7. No when branch in buildSubcategoryMenu handles position 7, so asking for
            // this position with the top-category selector returns an item with empty strings and
            // a null menu map.
            categories.add(
                BestSellerItem(
                    "643",
                    "Photo Frame",
                    "",
                    "groot/2023/07/14/mobileNavigation/categories-photo-frame.png",
                    ""
                )
            )
            // Returns a new list with exactly eight entries on every call.
            return categories
        }

        /**
         * Builds the personalised submenu with one heading, "By Type". buildSubcategoryMenu uses
         * the result directly as the menu map for top category index 6.
         */
        @JvmStatic
        fun getPersonalisedMenu(): LinkedHashMap<String, ArrayList<BestSellerItem>> {
            // A LinkedHashMap keeps the headings in the order they are put, and the menu shows
            // them in that order.
            val menus = linkedMapOf<String, ArrayList<BestSellerItem>>()
            // Each row passes the id, the label, the screen name "ProductScreen", an empty fourth
            // value, and a pipe-separated string made of "category-menu", the heading in lower
            // case, and the item label in lower case.
            val personalisedTypes = arrayListOf<BestSellerItem>()

            // Screen targets are given as plain strings, not class references. Renaming a screen
            // class will not cause a compile error here, so these names have to be changed by
            // hand.
            personalisedTypes.add(BestSellerItem("431", "Personalised Mug", "ProductScreen", "","category-menu|by type|personalised mug"))
            personalisedTypes.add(BestSellerItem("439", "Personalised Cushions", "ProductScreen","","category-menu|by type|personalised cushions"))
            personalisedTypes.add(BestSellerItem("451", "Personalised T-Shirts", "ProductScreen","","category-menu|by type|personalised t-shirts"))
            personalisedTypes.add(BestSellerItem("452", "Personalised Key Chains","ProductScreen","","category-menu|by type|personalised key chains"))
            personalisedTypes.add(BestSellerItem("643", "Personalised Photo Frames", "ProductScreen","","category-menu|by type|personalised photo frames"))
            personalisedTypes.add(BestSellerItem("455", "Personalised Jewellery", "ProductScreen","","category-menu|by type|personalised jewellery"))
            personalisedTypes.add(BestSellerItem("710", "Personalised Chocolates", "ProductScreen","","category-menu|by type|personalised chocolates"))
            personalisedTypes.add(BestSellerItem("590", "Personalised Lamps", "ProductScreen","","category-menu|by type|personalised lamps"))
            personalisedTypes.add(BestSellerItem("721", "Champagne Glasses", "ProductScreen","","category-menu|by type|champagne glasses"))
            // The last row added is the last row in the list, so the display order is exactly the
            // order of these add calls.
            personalisedTypes.add(BestSellerItem("454", "Beer Mug", "ProductScreen","","category-menu|by type|beer mug"))

            // This is the only key, so the returned map has size 1.
            menus["By Type"] = personalisedTypes

            // A new map is returned on each call, so buildSubcategoryMenu and other callers can
            // change it without touching later results.
            return menus
        }

        /**
         * Builds the plant submenu with four headings in this order: "By Type", "By Name", "By
         * Occasions", "By Placements". It is used both on its own and as the menu for top category
         * index 4 in buildSubcategoryMenu.
         */
        @JvmStatic
        fun getPlantMenu(): LinkedHashMap<String, ArrayList<BestSellerItem>> {
            val menus = linkedMapOf<String, ArrayList<BestSellerItem>>()

            // Ten rows under "By Type". Their ids do not follow a numeric order, because display
            // order comes only from the add calls.
            val plantTypes = arrayListOf<BestSellerItem>()
            plantTypes.add(BestSellerItem("1196", "Same Day","ProductScreen","","category-menu|by type|same day"))
            plantTypes.add(BestSellerItem( "953", "Indoor Plants","ProductScreen","","category-menu|by type|indoor plants"))
            plantTypes.add(BestSellerItem( "954", "Air Purifier Plants","ProductScreen","","category-menu|by type|air purifier plants"))
            plantTypes.add(BestSellerItem( "1091", "Flowering Plants","ProductScreen","","category-menu|by type|flowering plants"))
            plantTypes.add(BestSellerItem( "956", "Succulent Plants","ProductScreen","","category-menu|by type|succulent plants"))
            plantTypes.add(BestSellerItem( "958", "Outdoor Plants","ProductScreen","","category-menu|by type|outdoor plants"))
            plantTypes.add(BestSellerItem( "959", "Bestseller Plants","ProductScreen","","category-menu|by type|bestseller plants"))
            plantTypes.add(BestSellerItem( "1823", "Premium Plants","ProductScreen","","category-menu|by type|premium plants"))
            plantTypes.add(BestSellerItem( "1824", "New Arrivals","ProductScreen","","category-menu|by type|New arrivals"))
            // Uses the same id, "959", as "Bestseller Plants" above. Code that looks up rows by id
            // alone will find two matches here.
            plantTypes.add(BestSellerItem( "959", "Best Sellers","ProductScreen","","category-menu|by type|best sellers"))

            // Putting "By Type" first makes it the first heading when the map is iterated.
            menus["By Type"] = plantTypes

            // Seven rows for plants grouped by name. The pipe string for "Rose Plants" ends in
            // "roses" rather than the label in lower case.
            val plantNames = arrayListOf<BestSellerItem>()
            plantNames.add(BestSellerItem( "1194", "Lucky Bamboo","ProductScreen","","category-menu|by name|lucky bamboo"))
            plantNames.add(BestSellerItem( "1090", "Money Plants","ProductScreen","","category-menu|by name|money plants"))
            plantNames.add(BestSellerItem( "1093", "Rose Plants","ProductScreen","","category-menu|by name|roses"))
            plantNames.add(BestSellerItem( "1092", "Cactus Plants","ProductScreen","","category-menu|by name|cactus plants"))
            plantNames.add(BestSellerItem( "1095", "Syngonium","ProductScreen","","category-menu|by name|syngonium"))
            plantNames.add(BestSellerItem( "966", "Bonsai Plants","ProductScreen","","category-menu|by name|bonsai plants"))
            plantNames.add(BestSellerItem( "1825", "Plant Set","ProductScreen","","category-menu|by name|plant set"))

            // Second heading in the map's iteration order.
            menus["By Name"] = plantNames

            // Six occasion rows. All of them target "ProductScreen", including "Christmas" and
            // "Valentines Day".
            val plantOccasions = arrayListOf<BestSellerItem>()
            plantOccasions.add(BestSellerItem("1826", "Birthday","ProductScreen","","category-menu|by occasions|birthday"))
            plantOccasions.add(BestSellerItem("1827", "Anniversary","ProductScreen","","category-menu|by occasions|anniversary"))
            plantOccasions.add(BestSellerItem("1828", "House Warming","ProductScreen","","category-menu|by occasions|house warming"))
            plantOccasions.add(BestSellerItem("955", "Good Luck","ProductScreen","","category-menu|by occasions|good luck"))
            plantOccasions.add(BestSellerItem("600", "Christmas","ProductScreen","","category-menu|by occasions|christmas"))
            plantOccasions.add(BestSellerItem("653", "Valentines Day","ProductScreen","","category-menu|by occasions|valentines day"))

            // The heading text here, "By Occasions", is plural, unlike "By Occasion" in the flower
            // and gift menus. Code that matches keys must use this exact spelling.
            menus["By Occasions"] = plantOccasions

            // Four placement rows, all under the same screen name.
            val plantPlacements = arrayListOf<BestSellerItem>()
            plantPlacements.add(BestSellerItem( "1829", "Living Room Plants","ProductScreen","","category-menu|by placements|living room plants"))
            plantPlacements.add(BestSellerItem( "1830", "Bedroom Plants","ProductScreen","","category-menu|by placements|bedroom plants"))
            plantPlacements.add(BestSellerItem( "1831", "Tabletop Plants","ProductScreen","","category-menu|by placements|tabletop plants"))
            plantPlacements.add(BestSellerItem( "1832", "Terrace N Balcony Plants","ProductScreen","","category-menu|by placements|terrace n balcony plants"))

            // Last put, so "By Placements" is the last heading; the map ends with four entries.
            menus["By Placements"] = plantPlacements

            // The caller gets a new four-heading map on each call.
            return menus
        }

        /**
         * Returns the eleven countries listed first in the country picker. India is at index 0 and
         * "Worldwide" is last. Each CountryItem is built with four values: a numeric code, a
         * display name, a flag image path, and a further id string.
         */
        @JvmStatic
        fun getFirstCountryFlags(): ArrayList<CountryItem> {
            val list = arrayListOf<CountryItem>()
            // India's last value is an empty string, while the other countries in this list carry
            // a numeric string there. Code that reads that value needs to handle the empty case.
            list.add(CountryItem("91", "India", "groot/2022/06/14/India_flag.png", ""))
            // The first value is the text "1", which is also used for Canada further down.
            // Matching on that value alone cannot tell USA and Canada apart.
            list.add(
                CountryItem(
                    "1",
                    "USA",
                    "/groot/2022/06/15/international-flag/usa.png",
                    "590"
                )
            )
            list.add(
                CountryItem(
                    "44",
                    "UK",
                    "groot/2022/06/15/international-flag/uk.png",
                    "601"
                )
            )
            list.add(
                CountryItem(
                    "61",
                    "Australia",
                    "groot/2022/06/15/international-flag/australia.png",
                    "593"
                )
            )
            // Canada repeats the first value "1" used for USA. Picking by name or by list index
            // keeps the two separate, but picking by code does not.
            list.add(
                CountryItem(
                    "1",
                    "Canada",
                    "groot/2022/06/15/international-flag/canada.png",
                    "591"
                )
            )
            list.add(
                CountryItem(
                    "81",
                    "Japan",
                    "groot/2022/06/15/international-flag/japan.png",
                    "597"
                )
            )
            list.add(
                CountryItem(
                    "27",
                    "South-Africa",
                    "groot/2022/06/15/international-flag/soth-africa.png",
                    "5745"
                )
            )
            list.add(
                CountryItem(
                    "62",
                    "Indonesia",
                    "groot/2022/06/15/international-flag/indonasia.png",
                    "5734"
                )
            )
            list.add(
                CountryItem(
                    "49",
                    "Germany",
                    "groot/2022/06/15/international-flag/gernany.png",
                    "5729"
                )
            )
            list.add(
                CountryItem(
                    "65",
                    "Singapore",
                    "groot/2022/06/15/international-flag/singaporenew.png",
                    "5728"
                )
            )
            // The last entry uses the code "000" and an image path outside the flag folder used by
            // the other entries. Its last value is empty, as India's is.
            list.add(CountryItem("000", "Worldwide", "img/new-rakhi-desktop/worldwide.png", ""))
            // New list of eleven entries on each call.
            return list
        }

        /**
         * Four codes, each of which also appears in getAllCountryCodes. There is no overlap with
         * getSecondaryCountryCodes, so the two lists split ten of the seventeen codes between
         * them.
         */
        @JvmStatic
        fun getPopularCountryCodes(): ArrayList<String> {
            // Because "1" is shared by USA and Canada in the flag lists, this single code stands
            // for both of those entries.
            return arrayListOf("1", "61", "44", "971")
        }

        /**
         * Six more codes, all found in getAllCountryCodes and none found in
         * getPopularCountryCodes.
         */
        @JvmStatic
        fun getSecondaryCountryCodes(): ArrayList<String> {
            // Order within this list is the order callers will see; it is not sorted numerically.
            return arrayListOf("62", "965", "49", "65", "60", "63")
        }

        /**
         * Returns thirty further countries in the same four-value CountryItem form as
         * getFirstCountryFlags. None of their first values appears in getAllCountryCodes, so none
         * of these countries is in the code-based lists.
         */
        @JvmStatic
        fun getOtherCountryFlags(): ArrayList<CountryItem> {
            // Each call builds all thirty entries again, so this is not cached.
            val list = arrayListOf<CountryItem>()
            // The first value, "86", is not in getAllCountryCodes. A caller that filters these
            // flags by that code list gets no matches from this function.
            list.add(
                CountryItem(
                    "86",
                    "China",
                    "groot/2022/06/15/international-flag/china.png",
                    "596"
                )
            )
            list.add(
                CountryItem(
                    "41",
                    "Switzerland",
                    "groot/2022/06/15/international-flag/swizerland.png",
                    "5730"
                )
            )
            list.add(
                CountryItem(
                    "973",
                    "Bahrain",
                    "groot/2022/06/15/international-flag/bahrain.png",
                    "5731"
                )
            )
            list.add(
                CountryItem(
                    "34",
                    "Spain",
                    "groot/2022/06/15/international-flag/spain.png",
                    "5766"
                )
            )
            list.add(
                CountryItem(
                    "32",
                    "Belgium",
                    "groot/2022/06/15/international-flag/belgium.png",
                    "5736"
                )
            )
            list.add(
                CountryItem(
                    "84",
                    "Vietnam",
                    "groot/2022/06/15/international-flag/vietnam.png",
                    "5737"
                )
            )
            list.add(
                CountryItem(
                    "66",
                    "Thailand",
                    "groot/2022/06/15/international-flag/thailand.png",
                    "600"
                )
            )
            list.add(
                CountryItem(
                    "880",
                    "Bangladesh",
                    "groot/2022/06/15/international-flag/bangladsh.png",
                    "5738"
                )
            )
            list.add(
                CountryItem(
                    "94",
                    "Sri-Lanka",
                    "groot/2022/06/15/international-flag/srilanka.png",
                    "5739"
                )
            )
            list.add(
                CountryItem(
                    "886",
                    "Taiwan",
                    "groot/2022/06/15/international-flag/tawiwan.png",
                    "5740"
                )
            )
            list.add(
                CountryItem(
                    "354",
                    "Iceland",
                    "groot/2022/06/15/international-flag/iceland.png",
                    "5763"
                )
            )
            list.add(
                CountryItem(
                    "46",
                    "Sweden",
                    "groot/2022/06/15/international-flag/swedan.png",
                    "5742"
                )
            )
            list.add(
                CountryItem(
                    "31",
                    "Netherlands",
                    "groot/2022/06/15/international-flag/nrtherlands.png",
                    "5743"
                )
            )
            list.add(
                CountryItem(
                    "974",
                    "Qatar",
                    "groot/2022/06/15/international-flag/qatar.png",
                    "5744"
                )
            )
            list.add(
                CountryItem(
                    "43",
                    "Austria",
                    "groot/2022/06/15/international-flag/austria.png",
                    "5746"
                )
            )
            list.add(
                CountryItem(
                    "48",
                    "Poland",
                    "groot/2022/06/15/international-flag/pland.png",
                    "5747"
                )
            )
            list.add(
                CountryItem(
                    "45",
                    "Denmark",
                    "groot/2022/06/15/international-flag/denmark.png",
                    "5749"
                )
            )
            list.add(
                CountryItem(
                    "371",
                    "Latvia",
                    "groot/2022/06/15/international-flag/latvia.png",
                    "5750"
                )
            )
            list.add(
                CountryItem(
                    "39",
                    "Italy",
                    "groot/2022/06/15/international-flag/italy.png",
                    "5751"
                )
            )
            list.add(
                CountryItem(
                    "423",
                    "Liechtenstein",
                    "groot/2022/06/15/international-flag/liechtenstein.png",
                    "5752"
                )
            )
            list.add(
                CountryItem(
                    "370",
                    "Lithuania",
                    "groot/2022/06/15/international-flag/lithuania.png",
                    "5753"
                )
            )
            list.add(
                CountryItem(
                    "372",
                    "Estonia",
                    "groot/2022/06/15/international-flag/estonia.png",
                    "5754"
                )
            )
            list.add(
                CountryItem(
                    "352",
                    "Luxembourg",
                    "groot/2022/06/15/international-flag/luxembourg.png",
                    "5755"
                )
            )
            list.add(
                CountryItem(
                    "358",
                    "Finland",
                    "groot/2022/06/15/international-flag/finland.png",
                    "5756"
                )
            )
            list.add(
                CountryItem(
                    "356",
                    "Malta",
                    "groot/2022/06/15/international-flag/malta.png",
                    "5757"
                )
            )
            list.add(
                CountryItem(
                    "33",
                    "France",
                    "groot/2022/06/15/international-flag/france.png",
                    "5758"
                )
            )
            list.add(
                CountryItem(
                    "47",
                    "Norway",
                    "groot/2022/06/15/international-flag/norway.png",
                    "5759"
                )
            )
            list.add(
                CountryItem(
                    "30",
                    "Greece",
                    "groot/2022/06/15/international-flag/greece.png",
                    "5760"
                )
            )
            list.add(
                CountryItem(
                    "36",
                    "Hungary",
                    "groot/2022/06/15/international-flag/hungary.png",
                    "5761"
                )
            )
            list.add(
                CountryItem(
                    "351",
                    "Portugal",
                    "groot/2022/06/15/international-flag/portgal.png",
                    "5762"
                )
            )
            // Returns the list in insertion order, with China first and Portugal last.
            return list
        }

        /**
         * Returns eighteen countries built with a five-value CountryItem constructor, which adds a
         * second text value between the numeric code and the display name. The first values here
         * form the same set of seventeen codes that getAllCountryCodes returns, with "1" used
         * twice.
         */
        @JvmStatic
        fun getIsoCountryFlags(): ArrayList<CountryItem> {
            // Country flags together with their three-letter country codes
            val list = arrayListOf<CountryItem>()
            // Australia comes first here, unlike getFirstCountryFlags where it is fourth. Index
            // positions are not the same across the country lists.
            list.add(
                CountryItem(
                    "61",
                    "AUS",
                    "Australia",
                    "groot/2022/06/15/international-flag/australia.png",
                    "593"
                )
            )
            // In this list the second and third values are both "USA".
            list.add(
                CountryItem(
                    "1",
                    "USA",
                    "USA",
                    "/groot/2022/06/15/international-flag/usa.png",
                    "590"
                )
            )
            // Shares the code "1" with USA just above, just as it does in getFirstCountryFlags.
            list.add(
                CountryItem(
                    "1",
                    "CAN",
                    "Canada",
                    "groot/2022/06/15/international-flag/canada.png",
                    "591"
                )
            )
            list.add(
                CountryItem(
                    "44",
                    "GBR",
                    "UK",
                    "groot/2022/06/15/international-flag/uk.png",
                    "601"
                )
            )
            list.add(
                CountryItem(
                    "971",
                    "ARE",
                    "UAE",
                    "groot/2022/06/15/international-flag/uae.png",
                    "594"
                )
            )
            list.add(
                CountryItem(
                    "49",
                    "DEU",
                    "Germany",
                    "groot/2022/06/15/international-flag/gernany.png",
                    "5729"
                )
            )
            list.add(
                CountryItem(
                    "81",
                    "JPN",
                    "Japan",
                    "groot/2022/06/15/international-flag/japan.png",
                    "597"
                )
            )
            list.add(
                CountryItem(
                    "62",
                    "IDN",
                    "Indonesia",
                    "groot/2022/06/15/international-flag/indonasia.png",
                    "5734"
                )
            )
            list.add(
                CountryItem(
                    "27",
                    "ZAF",
                    "South-Africa",
                    "groot/2022/06/15/international-flag/soth-africa.png",
                    "5745"
                )
            )
            list.add(
                CountryItem(
                    "65",
                    "SGP",
                    "Singapore",
                    "groot/2022/06/15/international-flag/singaporenew.png",
                    "5728"
                )
            )
            list.add(
                CountryItem(
                    "64",
                    "NZL",
                    "New-Zealand",
                    "groot/2022/06/15/international-flag/new-zeland.png",
                    "602"
                )
            )
            list.add(
                CountryItem(
                    "63",
                    "PHL",
                    "Philippines",
                    "groot/2022/06/15/international-flag/philippines.png",
                    "5735"
                )
            )
            list.add(
                CountryItem(
                    "353",
                    "IRL",
                    "Ireland",
                    "groot/2022/04/26/Ireland-one.png",
                    "5805"
                )
            )
            list.add(
                CountryItem(
                    "60",
                    "MYS",
                    "Malaysia",
                    "groot/2022/06/15/international-flag/malaysia.png",
                    "5741"
                )
            )
            list.add(
                CountryItem(
                    "966",
                    "SAU",
                    "Saudi-Arabia",
                    "groot/2022/06/15/international-flag/sauid-ariba.png",
                    "599"
                )
            )
            list.add(
                CountryItem(
                    "965",
                    "KWT",
                    "Kuwait",
                    "groot/2022/06/15/international-flag/kuwait.png",
                    "595"
                )
            )
            list.add(
                CountryItem(
                    "977",
                    "NPL",
                    "Nepal",
                    "groot/2022/06/15/international-flag/nepal.png",
                    "5733"
                )
            )
            // India goes last in this list and keeps the empty last value it also has in
            // getFirstCountryFlags.
            list.add(
                CountryItem(
                    "91",
                    "IND",
                    "India",
                    "groot/2022/06/14/India_flag.png",
                    ""
                )
            )

            // New list of eighteen entries on each call.
            return list
        }

        /**
         * Returns seventeen codes that are the distinct first values of getIsoCountryFlags, in a
         * different order. For example, "1" appears once here even though it covers both the USA
         * and Canada entries there.
         */
        @JvmStatic
        fun getAllCountryCodes(): ArrayList<String> {
            // The trailing comments on each add name the country that the code corresponds to in
            // getIsoCountryFlags.
            val codes = arrayListOf<String>()
            codes.add("1")//usa
            codes.add("61")//aus
            codes.add("971")//uae
            codes.add("44")//uk
            codes.add("81")//jpn
            codes.add("62")//idn
            codes.add("27")//zaf
            codes.add("49")//deu
            codes.add("64")//new-zeland
            codes.add("65")//sgp
            codes.add("353")//irland
            codes.add("966")//SAU
            codes.add("63")//phl
            codes.add("60")//MYS
            codes.add("965")//kwt
            codes.add("977")//NPL
            codes.add("91")//ind

            // A new list each call; it contains every code from getPopularCountryCodes and
            // getSecondaryCountryCodes plus seven more.
            return codes
        }

        /**
         * Returns twelve courier category tiles. Each CategoryItem here is built with an id, a
         * label, an image path, and a screen class object, which gives a compile-time link to the
         * screen unlike the string screen names in BestSellerItem.
         */
        @JvmStatic
        fun getCourierCategories(): ArrayList<CategoryItem> {

            // The list order is the tile order.
            val categories = arrayListOf<CategoryItem>()

            // Gifts reuses id "265", the same value held by the Gifts top category and the gifts
            // submenu.
            categories.add(
                CategoryItem(
                    "265", "Gifts",
                    "groot/2023/10/11/mobile/courier-category/gifts.png",
                    ProductListingPage::class.java
                )
            )
            // This is the only tile in this list that targets BirthdayFlowerCakeScreen; the other
            // eleven target ProductListingPage. The label contains a newline, so it breaks across
            // two lines wherever it is shown as is.
            categories.add(
                CategoryItem(
                    "432", "Personalised\nGifts",
                    "groot/2023/10/11/mobile/courier-category/frame.png",
                    BirthdayFlowerCakeScreen::class.java
                )
            )

            categories.add(
                CategoryItem(
                    "431", "Mugs",
                    "groot/2023/10/11/mobile/courier-category/mugs.png",
                    ProductListingPage::class.java
                )
            )

            categories.add(
                CategoryItem(
                    "439", "Cushions",
                    "groot/2023/10/11/mobile/courier-category/cushions.png",
                    ProductListingPage::class.java
                )
            )

            categories.add(
                CategoryItem(
                    "643", "Photo Frames",
                    "groot/2023/10/11/mobile/courier-category/photo.png",
                    ProductListingPage::class.java
                )
            )

            categories.add(
                CategoryItem(
                    "1778", "Water Bottles",
                    "groot/2023/10/11/mobile/courier-category/bottles.png",
                    ProductListingPage::class.java
                )
            )

            categories.add(
                CategoryItem(
                    "1772", "Led Frames",
                    "groot/2023/10/11/mobile/courier-category/led.png",
                    ProductListingPage::class.java
                )
            )

            categories.add(
                CategoryItem(
                    "395", "Jewellery",
                    "groot/2023/10/11/mobile/courier-category/jewellery.png",
                    ProductListingPage::class.java
                )
            )

            // The second label with an embedded newline. As with "Personalised\nGifts", the break
            // is part of the string data.
            categories.add(
                CategoryItem(
                    "1413", "Personalised\nCaricatures",
                    "groot/2023/10/11/mobile/courier-category/caricatures.png",
                    ProductListingPage::class.java
                )
            )

            categories.add(
                CategoryItem(
                    "426", "Home Decor",
                    "groot/2023/10/11/mobile/courier-category/decor.png",
                    ProductListingPage::class.java
                )
            )

            categories.add(
                CategoryItem(
                    "710", "Chocolates",
                    "groot/2023/10/11/mobile/courier-category/chocolates.png",
                    ProductListingPage::class.java
                )
            )

            categories.add(
                CategoryItem(
                    "457", "Plants",
                    "groot/2023/10/11/mobile/courier-category/plants.png",
                    ProductListingPage::class.java
                )
            )
            // Twelve tiles, new on each call.
            return categories
        }

        /**
         * Returns seven tiles using the same four-value CategoryItem form as getCourierCategories.
         * Cakes and Personalised target BirthdayFlowerCakeScreen, Flowers targets
         * FlowerGenericPage, and the other four target ProductListingPage.
         */
        @JvmStatic
        fun getEmptyCartCategories(): ArrayList<CategoryItem> {
            // The order of the add calls sets the tile order.
            val categories = arrayListOf<CategoryItem>()

            // Id "4" matches the Cake top category and the id set by the position 0 branch of
            // buildSubcategoryMenu.
            categories.add(
                CategoryItem(
                    "4", "Cakes",
                    "groot/2023/09/06/empty-cart/mobile/cakes.png",
                    BirthdayFlowerCakeScreen::class.java
                )
            )
            // Flowers is the only tile in this file that targets FlowerGenericPage.
            categories.add(
                CategoryItem(
                    "12", "Flowers",
                    "groot/2023/09/06/empty-cart/mobile/flowers.png",
                    FlowerGenericPage::class.java
                )
            )
            // Chocolates uses "9" here, while the courier list uses "710" for its Chocolates tile.
            // The same label points to different ids in the two lists.
            categories.add(
                CategoryItem(
                    "9", "Chocolates",
                    "groot/2023/09/06/empty-cart/mobile/chocolates.png",
                    ProductListingPage::class.java
                )
            )
            categories.add(
                CategoryItem(
                    "461", "Combos",
                    "groot/2023/09/06/empty-cart/mobile/combos.png",
                    ProductListingPage::class.java
                )
            )
            categories.add(
                CategoryItem(
                    "265", "Gifts",
                    "groot/2023/09/06/empty-cart/mobile/gifts.png",
                    ProductListingPage::class.java
                )
            )
            categories.add(
                CategoryItem(
                    "457", "Plants",
                    "groot/2023/09/06/empty-cart/mobile/plants.png",
                    ProductListingPage::class.java
                )
            )
            // Uses the same id "432" and the same screen class as the personalised courier tile.
            categories.add(
                CategoryItem(
                    "432", "Personalised",
                    "groot/2023/09/06/empty-cart/mobile/personalized.png",
                    BirthdayFlowerCakeScreen::class.java
                )
            )
            // Seven tiles, new on each call.
            return categories
        }

        /**
         * Builds a list with exactly one CategoryItem for a submenu screen. When
         * isFlowerTypeActivity is 33, position picks one of the top categories 0 to 6. Any other
         * selector value ignores position and builds the occasions menu. Example: (1, 33) gives
         * name "Flowers", title "All Flowers", id "12", screen "FlowerScreen" and a five-heading
         * map; (5, 7) gives "More Occasions" with three headings.
         */
        @JvmStatic
        fun buildSubcategoryMenu(position: Int, isFlowerTypeActivity: Int): ArrayList<CategoryItem> {
            // These locals start as empty strings. Any field a branch does not set reaches the
            // CategoryItem as "", for example id, title and screen in the occasions case.
            var id = ""
            var name = ""
            var title = ""
            var screen = ""
            var image = ""
            // Stays null when the selector is 33 and position is outside 0 to 6, for example 7 or
            // -1. The returned item then has a null menu map and empty text fields.
            var menus: LinkedHashMap<String, ArrayList<BestSellerItem>>? = null
            // Exactly one item is added before the return, whatever the input.
            val categories = ArrayList<CategoryItem>()

            // 33 selects a top category menu; any other value builds the occasions menu
            if (isFlowerTypeActivity == 33) {
                //This is the positions in the Top Categories array
                when (position) {
                    // Cakes branch. It is the only top-category branch whose first row points back
                    // to the category's own screen, "BirthdayFlowerCakeScreen", through "All
                    // Cakes".
                    0 -> {
                        screen = "BirthdayFlowerCakeScreen"
                        // Calling getTopCategories builds all eight items just to read one field.
                        // Indexing is safe here because the branch runs only for position 0.
                        image = getTopCategories()[position].imageUrl
                        // A new LinkedHashMap so the five cake headings come out in the order they
                        // are put.
                        menus = linkedMapOf<String, ArrayList<BestSellerItem>>()

                        val cakeTypes = arrayListOf<BestSellerItem>()

                        cakeTypes.add(BestSellerItem("4", "All Cakes", "BirthdayFlowerCakeScreen", "","category-menu|cake by type|all cakes"))
                        cakeTypes.add(BestSellerItem( "415", "Best Seller Cakes", "ProductScreen","","category-menu|cake by type|best seller cakes"))
                        cakeTypes.add(BestSellerItem( "116", "Photo Cakes", "ProductScreen", "","category-menu|cake by type|photo cakes"))
                        cakeTypes.add(BestSellerItem( "1101", "Pinata Cakes", "ProductScreen", "","category-menu|cake by type|pinata cakes"))
                        cakeTypes.add(BestSellerItem( "222", "Kids Cakes", "KidsCakeScreen","","category-menu|cake by type|kids cakes"))
                        cakeTypes.add(BestSellerItem( "164", "Premium Cakes", "ProductScreen","","category-menu|cake by type|Premium Cakes"))
                        cakeTypes.add(BestSellerItem( "40", "Eggless Cakes", "ProductScreen","","category-menu|cake by type|eggless cakes"))
                        cakeTypes.add(BestSellerItem( "299", "CupCakes", "ProductScreen","","category-menu|cake by type|cupCakes"))
                        cakeTypes.add(BestSellerItem( "445", "Fondant Cakes", "ProductScreen","","category-menu|cake by type|foundant cakes"))
                        cakeTypes.add(BestSellerItem( "131", "Heart Shape Cakes", "ProductScreen","","category-menu|cake by type|heart shape cakes"))
                        cakeTypes.add(BestSellerItem( "1185", "Half Cake", "ProductScreen","","category-menu|cake by type|half cake"))
                        cakeTypes.add(BestSellerItem( "1711", "Pastry", "ProductScreen","","category-menu|cake by type|pastry"))

                        // First heading. Rows in this section target "BirthdayFlowerCakeScreen",
                        // "KidsCakeScreen" or "ProductScreen", so the screen name is chosen per
                        // row, not per section.
                        menus["Cake By Type"] = cakeTypes

                        val cakeFlavors = arrayListOf<BestSellerItem>()

                        cakeFlavors.add(BestSellerItem( "303", "Chocolate Cakes", "ProductScreen","","category-menu|cake by flavour|chocolate cakes"))
                        cakeFlavors.add(BestSellerItem( "321", "Mango Cakes", "ProductScreen","","category-menu|cake by flavour|mango cakes"))
                        cakeFlavors.add(BestSellerItem( "304", "Red Velvet Cakes", "ProductScreen","","category-menu|cake by flavour|red velvet"))
                        cakeFlavors.add(BestSellerItem( "305", "Black Forest Cakes", "ProductScreen","","category-menu|cake by flavour|black forest cakes"))
                        cakeFlavors.add(BestSellerItem( "307", "Butter Scotch Cakes", "ProductScreen","","category-menu|cake by flavour|butter scotch cakes"))
                        cakeFlavors.add(BestSellerItem( "446", "Truffle Cakes", "ProductScreen","","category-menu|cake by flavour|truffle cakes"))
                        cakeFlavors.add(BestSellerItem( "312", "Pineapple Cakes", "ProductScreen","","category-menu|cake by flavour|pineapple cakes"))
                        cakeFlavors.add(BestSellerItem( "434", "Vanilla Cakes", "ProductScreen","","category-menu|cake by flavour|vanilla cakes"))
                        cakeFlavors.add(BestSellerItem( "308", "Strawberry Cakes", "ProductScreen","","category-menu|cake by flavour|strawberry cakes"))
                        cakeFlavors.add(BestSellerItem( "435", "Fruit Cakes", "ProductScreen","","category-menu|cake by flavour|fruit cakes"))
                        cakeFlavors.add(BestSellerItem( "1183", "Rasmalai Cakes", "ProductScreen","","category-menu|cake by flavour|rasmalai cakes"))

                        menus["Cake By Flavour"] = cakeFlavors

                        val themeCakes = arrayListOf<BestSellerItem>()

                        themeCakes.add(BestSellerItem( "727", "Superhero Cakes", "ProductScreen","","category-menu|theme cakes|superhero cakes"))
                        themeCakes.add(BestSellerItem( "313", "Designer Cakes", "ProductScreen","","category-menu|theme cakes|designer cakes"))
                        themeCakes.add(BestSellerItem( "962", "Alphabet Cakes", "ProductScreen","","category-menu|theme cakes|alphabet cakes"))
                        themeCakes.add(BestSellerItem( "963", "Number Cakes", "ProductScreen","","category-menu|theme cakes|number cakes"))
                        themeCakes.add(BestSellerItem( "732", "Car Cakes", "ProductScreen","","category-menu|theme cakes|car cakes"))
                        themeCakes.add(BestSellerItem( "314", "Cartoon Cakes", "ProductScreen","","category-menu|theme cakes|cartoon cakes"))
                        themeCakes.add(BestSellerItem( "1184", "Unicorn Cakes", "ProductScreen","","category-menu|theme cakes|unicorn cakes"))
                        themeCakes.add(BestSellerItem( "311", "Barbie Doll Cakes", "ProductScreen","","category-menu|theme cakes|barbie doll cakes"))
                        themeCakes.add(BestSellerItem( "309", "Wedding Cakes", "ProductScreen","","category-menu|theme cakes|wedding cakes"))
                        themeCakes.add(BestSellerItem( "388", "Tier Cakes", "ProductScreen","","category-menu|theme cakes|tier cakes"))

                        menus["Theme Cakes"] = themeCakes

                        val cakeOccasions = arrayListOf<BestSellerItem>()

                        cakeOccasions.add(BestSellerItem("218", "Birthday Cakes", "ProductScreen","","category-menu|cake by occassion|birthday cakes"))
                        cakeOccasions.add(BestSellerItem( "224", "Anniversary Cakes", "ProductScreen","","category-menu|cake by occassion|anniversary cakes"))
                        cakeOccasions.add(BestSellerItem( "447", "1st Birthday Cakes", "ProductScreen","","category-menu|cake by occassion|ist birthday cakes"))
                        cakeOccasions.add(BestSellerItem( "641", "1st Anniversary Cakes", "ProductScreen","","category-menu|cake by occassion|ist anniversary cakes"))
                        cakeOccasions.add(BestSellerItem( "642", "25th Anniversary Cakes", "ProductScreen","","category-menu|cake by occassion|25th anniversary cakes"))

                        menus["Cake By Occasion"] = cakeOccasions

                        val cakeCombos = arrayListOf<BestSellerItem>()

                        cakeCombos.add(BestSellerItem( "462", "Cake Combos", "ProductScreen","","category-menu|cake combos|cake combos"))
                        cakeCombos.add(BestSellerItem( "99", "Cakes And Flowers", "ProductScreen","","category-menu|cake combos|cake and flowers"))
                        cakeCombos.add(BestSellerItem( "458", "Cakes And Chocolates", "ProductScreen","","category-menu|cake combos|cake and chocolates"))
                        cakeCombos.add(BestSellerItem( "459", "Cakes And Teddies", "ProductScreen","","category-menu|cake combos|cake and teddies"))

                        menus["Cake Combos"] = cakeCombos

                        // Set after the menus are built. The name "Cakes" replaces the top
                        // category label "Cake" for this header.
                        id = "4"
                        name = "Cakes"
                        title = "Cakes"
                    }
                    // Flowers branch. It reads getTopCategories twice, and because each call
                    // builds equal data, name and image still come from the same entry.
                    1 -> {
                        screen = "FlowerScreen"
                        // Taken from the list, so renaming index 1 in getTopCategories also
                        // changes this header.
                        name = getTopCategories()[position].name
                        image = getTopCategories()[position].imageUrl
                        menus = linkedMapOf<String, ArrayList<BestSellerItem>>()

                        val flowerTypes = arrayListOf<BestSellerItem>()

                        flowerTypes.add(BestSellerItem("12", "All Flowers", "FlowerScreen", "","category-menu|by type|all flowers"))
                        flowerTypes.add(BestSellerItem("416", "Best Seller Flowers", "ProductScreen","","category-menu|by type|best seller flowers"))
                        flowerTypes.add(BestSellerItem( "195", "Roses", "ProductScreen", "","category-menu|by type|roses"))
                        flowerTypes.add(BestSellerItem("198", "Lilies", "ProductScreen", "","category-menu|by type|lilies"))
                        flowerTypes.add(BestSellerItem( "199", "Orchids", "ProductScreen", "","category-menu|by type|orchids"))
                        flowerTypes.add(BestSellerItem("197", "Gerberas", "ProductScreen", "","category-menu|by type|gerberas"))
                        flowerTypes.add(BestSellerItem("196", "Carnations", "ProductScreen", "","category-menu|by type|carnations"))
                        flowerTypes.add(BestSellerItem("200", "Mixed Flowers", "ProductScreen", "","category-menu|by type|mixed flowers"))

                        // Only "By Type" is put this early. flowerColors is built next but put
                        // after "Flower By Collection", so the headings come out as By Type, By
                        // Occasion, Flower By Collection, By Color, Combos.
                        menus["By Type"] = flowerTypes

                        // Built here but put into the map further down; see the put for "By
                        // Color".
                        val flowerColors = arrayListOf<BestSellerItem>()

                        flowerColors.add(BestSellerItem( "202", "Red", "ProductScreen", "","category-menu|by color|red"))
                        flowerColors.add(BestSellerItem( "203", "Pink", "ProductScreen", "","category-menu|by color|pink"))
                        flowerColors.add(BestSellerItem("205", "Yellow", "ProductScreen", "","category-menu|by color|yellow"))
                        flowerColors.add(BestSellerItem( "694", "Purple", "ProductScreen", "","category-menu|by color|purple"))
                        flowerColors.add(BestSellerItem("204", "White", "ProductScreen", "","category-menu|by color|white"))
                        flowerColors.add(BestSellerItem( "200", "Mixed", "ProductScreen", "","category-menu|by color|mixed"))

                        val flowerOccasions = arrayListOf<BestSellerItem>()

                        flowerOccasions.add(BestSellerItem( "225", "Birthday", "ProductScreen", "","category-menu|by occasion|birthday"))
                        flowerOccasions.add(BestSellerItem( "226", "Anniversary", "ProductScreen", "","category-menu|by occasion|anniversary"))
                        flowerOccasions.add(BestSellerItem( "979", "Thank You", "ProductScreen", "","category-menu|by occasion|thank you"))
                        flowerOccasions.add(BestSellerItem( "978", "Love & Affection", "ProductScreen", "","category-menu|by occasion|love & affection"))
                        flowerOccasions.add(BestSellerItem( "976", "Congratulation", "ProductScreen", "","category-menu|by occasion|congratulations"))
                        flowerOccasions.add(BestSellerItem( "977", "I Am sorry", "ProductScreen", "","category-menu|by occasion|i am sorry"))
                        flowerOccasions.add(BestSellerItem( "980", "Get Well Soon", "ProductScreen", "","category-menu|by occasion|get well soon"))

                        // Second heading in the flower map's iteration order.
                        menus["By Occasion"] = flowerOccasions

                        val collections = arrayListOf<BestSellerItem>()

                        collections.add(BestSellerItem("133", "Exotic Flowers", "ProductScreen", "","category-menu|flower by collection|exotic flowers"))
                        collections.add(BestSellerItem("695", "Basket Arrangements", "ProductScreen","","category-menu|flower by collection|basket arrangements"))
                        collections.add(BestSellerItem("1324", "Flower Boxes", "ProductScreen", "","category-menu|flower by collection|flower boxes"))
                        collections.add(BestSellerItem( "706", "Premium Flowers", "ProductScreen", "","category-menu|flower by collection|premium flowers"))

                        // Third heading, put before the colour rows even though those were built
                        // first.
                        menus["Flower By Collection"] = collections

                        // Putting this after collections makes "By Color" the fourth heading.
                        // Moving this put would reorder the sections on screen.
                        menus["By Color"] = flowerColors

                        val flowerCombos = arrayListOf<BestSellerItem>()

                        flowerCombos.add(BestSellerItem("463", "Flower Combos", "ProductScreen", "","category-menu|combos|flower combos"))
                        flowerCombos.add(BestSellerItem("460", "Flowers and Chocolates", "ProductScreen","","category-menu|combos|flowers and chocolates"))
                        flowerCombos.add(BestSellerItem("208", "Flowers and Teddies", "ProductScreen","","category-menu|combos|flowers and teddies"))

                        menus["Combos"] = flowerCombos

                        // Id "12" matches the first row, "All Flowers", and the top category entry
                        // at index 1.
                        id = "12"
                        title = "All Flowers"
                    }
                    // Chocolates branch with a single heading. Its rows include combo ids, such as
                    // "458" and "460", that also appear in the cake and combo menus.
                    2 -> {
                        screen = "ProductScreen"
                        name = getTopCategories()[position].name
                        image = getTopCategories()[position].imageUrl
                        menus = linkedMapOf<String, ArrayList<BestSellerItem>>()

                        val chocolateTypes = arrayListOf<BestSellerItem>()

                        chocolateTypes.add(BestSellerItem( "1197", "Best Seller Chocolates", "ProductScreen", "","category-menu|by type|best seller chocolates"))
                        chocolateTypes.add(BestSellerItem( "394", "Chocolate Combo", "ProductScreen", "","category-menu|by type|chocolates combo"))
                        chocolateTypes.add(BestSellerItem( "66", "Chocolate Bouquet", "ProductScreen", "","category-menu|by type|chocolate bouquet"))
                        chocolateTypes.add(BestSellerItem( "594", "Cadbury Chocolate", "ProductScreen", "","category-menu|by type|cadbury chocolate"))
                        chocolateTypes.add(BestSellerItem( "62", "Sugar Free Chocolate", "ProductScreen", "","category-menu|by type|sugar free chocolate"))
                        chocolateTypes.add(BestSellerItem( "710", "Personalised Chocolate", "ProductScreen", "","category-menu|by type|personalised chocolate"))
                        chocolateTypes.add(BestSellerItem( "458", "Cake And Chocolate", "ProductScreen", "","category-menu|by type|cake and chocolate"))
                        chocolateTypes.add(BestSellerItem( "460", "Flower And Chocolate", "ProductScreen", "","category-menu|by type|flower and chocolate"))

                        menus["By Type"] = chocolateTypes

                        // No row in this menu uses id "9"; the header id and title are the only
                        // link to the whole category.
                        id = "9"
                        title = "All Chocolates"
                    }
                    // Gifts branch with five headings. In "By Occasion", three rows target their
                    // own screens ("BirthdayGiftsScreen", "AnniversaryScreen", "ValentineScreen")
                    // and one targets "ProductScreen".
                    3 -> {
                        screen = "ProductScreen"
                        name = getTopCategories()[position].name
                        image = getTopCategories()[position].imageUrl
                        menus = linkedMapOf<String, ArrayList<BestSellerItem>>()

                        val giftTypes = arrayListOf<BestSellerItem>()

                        giftTypes.add(BestSellerItem("426", "Home Decor", "ProductScreen", "","category-menu|by type|home decor"))
                        giftTypes.add(BestSellerItem( "395", "Jewellery", "ProductScreen", "","category-menu|by type|jewellery"))
                        giftTypes.add(BestSellerItem( "470", "Perfumes & Fragrances", "ProductScreen", "","category-menu|by type|perfumes & fragrances"))
                        giftTypes.add(BestSellerItem( "429", "Gift Basket", "ProductScreen", "","category-menu|by type|gift basket"))
                        giftTypes.add(BestSellerItem( "104", "Soft Toys", "ProductScreen", "","category-menu|by type|soft toys"))
                        giftTypes.add(BestSellerItem( "722", "Digital Gifts", "ProductScreen", "","category-menu|by type|digital gifts"))
                        giftTypes.add(BestSellerItem( "389", "Handbags & Wallets", "ProductScreen", "","category-menu|by type|handbags & wallets"))
                        giftTypes.add(BestSellerItem( "1773", "Idols And Figurines", "ProductScreen", "","category-menu|by type|idols and figurines"))
                        giftTypes.add(BestSellerItem( "191", "Sweets", "ProductScreen", "","category-menu|by type|sweets"))
                        giftTypes.add(BestSellerItem( "584", "Dryfruits", "ProductScreen", "","category-menu|by type|dryfruits"))
                        giftTypes.add(BestSellerItem( "1774", "Diffuser & Candles", "ProductScreen", "","category-menu|by type|diffuser & candles"))

                        menus["By Type"] = giftTypes

                        val specialGifts = arrayListOf<BestSellerItem>()

                        specialGifts.add(BestSellerItem("643", "Photo Frames", "ProductScreen", "","category-menu|special gifts|photo frames"))
                        specialGifts.add(BestSellerItem("1772", "Led Frames", "ProductScreen", "","category-menu|special gifts|led frames"))
                        specialGifts.add(BestSellerItem("1412", "Photo to Art", "ProductScreen", "","category-menu|special gifts|photo to art"))
                        specialGifts.add(BestSellerItem("1413", "Caricatures", "ProductScreen", "","category-menu|special gifts|caricatures"))
                        specialGifts.add(BestSellerItem("461", "Gift Combos", "ProductScreen", "","category-menu|special gifts|gift combos"))
                        specialGifts.add(BestSellerItem("965", "Handmade Gifts", "ProductScreen", "","category-menu|special gifts|handmade gifts"))
                        specialGifts.add(BestSellerItem("644", "Glassware", "ProductScreen", "","category-menu|special gifts|glassware"))

                        menus["Special Gifts"] = specialGifts

                        val giftOccasions = arrayListOf<BestSellerItem>()

                        // The pipe strings in this section spell the heading segment as "by
                        // occassion", which does not match the map key "By Occasion". Anything
                        // that compares the two has to allow for that.
                        giftOccasions.add(BestSellerItem("50", "Birthday Gifts", "BirthdayGiftsScreen", "","category-menu|by occassion|birthday gifts"))
                        giftOccasions.add(BestSellerItem( "166", "Anniversary", "AnniversaryScreen", "","category-menu|by occassion|anniversary"))
                        giftOccasions.add(BestSellerItem( "1840", "Wedding Gifts", "ProductScreen", "","category-menu|by occassion|wedding gifts"))
                        giftOccasions.add(BestSellerItem( "112", "Valentine Gifts", "ValentineScreen", "","category-menu|by occassion|valentine gifts"))

                        menus["By Occasion"] = giftOccasions

                        val giftForYou = arrayListOf<BestSellerItem>()

                        giftForYou.add(BestSellerItem("252", "For Him", "ProductScreen", "","category-menu|by recepient|for him"))
                        giftForYou.add(BestSellerItem("259", "For Her", "ProductScreen", "","category-menu|by recepient|for her"))

                        menus["By Recipient"] = giftForYou

                        val personalizedGifts = arrayListOf<BestSellerItem>()

                        // The first personalised row targets "BirthdayFlowerCakeScreen" with id
                        // "432", the same pair the personalised top category branch uses.
                        personalizedGifts.add(BestSellerItem( "432", "All Personalized Gifts", "BirthdayFlowerCakeScreen", "","category-menu|personalized gifts|all personalized gifts"))
                        personalizedGifts.add(BestSellerItem("431", "Mugs", "ProductScreen", "","category-menu|personalized gifts|mugs"))
                        personalizedGifts.add(BestSellerItem( "439", "Cushions", "ProductScreen", "","category-menu|personalized gifts|cushions"))
                        personalizedGifts.add(BestSellerItem( "452", "Key Chains", "ProductScreen", "","category-menu|personalized gifts|key chains"))
                        personalizedGifts.add(BestSellerItem("1778", "Water Bottles", "ProductScreen", "","category-menu|personalized gifts|water bottles"))
                        personalizedGifts.add(BestSellerItem("711", "Clocks", "ProductScreen", "","category-menu|personalized gifts|clocks"))
                        personalizedGifts.add(BestSellerItem("710", "Chocolates", "ProductScreen", "","category-menu|personalized gifts|chocolates"))
                        personalizedGifts.add(BestSellerItem("1779", "Stationery Gifts", "ProductScreen", "","category-menu|personalized gifts|stationery gifts"))
                        personalizedGifts.add(BestSellerItem("437", "Crystal Gifts", "ProductScreen", "","category-menu|personalized gifts|crystal gifts"))
                        personalizedGifts.add(BestSellerItem("387", "Clutches", "ProductScreen", "","category-menu|personalized gifts|clutches"))
                        personalizedGifts.add(BestSellerItem("1777", "Engraved Gifts", "ProductScreen", "","category-menu|personalized gifts|engraved gifts"))
                        personalizedGifts.add(BestSellerItem("1841", "Personalized Combos", "ProductScreen", "","category-menu|personalized gifts|personalized combos"))
                        personalizedGifts.add(BestSellerItem("964", "Giftora Exclusive", "ProductScreen", "","category-menu|personalized gifts|giftora exclusive"))

                        menus["Personalized Gifts"] = personalizedGifts

                        // Id "265" matches the Gifts entry in getTopCategories and the Gifts tiles
                        // in the courier and empty-cart lists.
                        id = "265"
                        title = "All Gifts"
                    }
                    // Plants branch. It reuses getPlantMenu, so any change there also changes this
                    // submenu.
                    4 -> {
                        screen = "ProductScreen"
                        name = getTopCategories()[position].name
                        image = getTopCategories()[position].imageUrl

                        // getPlantMenu returns a new map, so this branch gets its own four-heading
                        // copy.
                        menus = getPlantMenu()
                        // This id comes from the branch, not from getTopCategories, so the item
                        // ends up with the list's name and image but id "457".
                        id = "457"
                        title = "All Plants"
                    }
                    // Combos branch with one heading of eleven rows. Several ids, such as "462",
                    // "99" and "459", also appear under "Cake Combos" in the cake branch.
                    5 -> {
                        screen = "ProductScreen"
                        name = getTopCategories()[position].name
                        image = getTopCategories()[position].imageUrl
                        menus = linkedMapOf<String, ArrayList<BestSellerItem>>()

                        val categoryCombos = arrayListOf<BestSellerItem>()

                        categoryCombos.add(BestSellerItem("690", "Best Seller Combos", "ProductScreen", "","category-menu|by type|best seller combos"))
                        categoryCombos.add(BestSellerItem("462", "Cake Combos", "ProductScreen", "","category-menu|by type|cake combo"))
                        categoryCombos.add(BestSellerItem( "463", "Flower Combo", "ProductScreen", "","category-menu|by type|flower combo"))
                        categoryCombos.add(BestSellerItem("99", "Cakes and Flowers", "ProductScreen", "","category-menu|by type|cake and flower"))
                        categoryCombos.add(BestSellerItem( "458", "Cakes and Chocolates", "ProductScreen", "","category-menu|by type|cake and chocolate"))
                        categoryCombos.add(BestSellerItem( "459", "Cakes and Teddies", "ProductScreen", "","category-menu|by type|cake and teddies"))
                        categoryCombos.add(BestSellerItem( "460", "Flowers and Chocolates", "ProductScreen", "","category-menu|by type|flowers and chocolates"))
                        categoryCombos.add(BestSellerItem("208", "Flowers and Teddies", "ProductScreen", "","category-menu|by type|flowers and teddies"))
                        categoryCombos.add(BestSellerItem("583", "Express Combos", "ProductScreen", "","category-menu|by type|express combos"))
                        categoryCombos.add(BestSellerItem("339", "Room Full of Flowers", "ProductScreen", "","category-menu|by type|room full of flowers"))
                        categoryCombos.add(BestSellerItem("338", "Room Full of Teddies", "ProductScreen", "","category-menu|by type|room full of teddies"))

                        menus["By Type"] = categoryCombos

                        id = "461"
                        title = "All Combos"
                    }
                    // Personalised branch. Like the cakes branch, it takes only the image from
                    // getTopCategories and sets its own name.
                    6 -> {
                        screen = "BirthdayFlowerCakeScreen"
                        image = getTopCategories()[position].imageUrl

                        // The one-heading map from getPersonalisedMenu becomes this item's menus.
                        menus = getPersonalisedMenu()
                        // Replaces the list label "Personalised" with a longer header name.
                        name = "Personalised Gifts"
                        id = "432"
                        title = "All Personalised Gifts"
                    }
                }
            } else {
                // Occasions case. position is never read here, so every non-33 selector gives the
                // same item.
                menus = linkedMapOf<String, ArrayList<BestSellerItem>>()

                val festivals = arrayListOf<BestSellerItem>()

                festivals.add(BestSellerItem("160", "Christmas", "ProductScreen", "","category-menu|by festival|christmas"))
                festivals.add(BestSellerItem("423", "Lohri", "ProductScreen", "","category-menu|by festival|lohri"))
                festivals.add(BestSellerItem("425", "Makar Sankranti", "ProductScreen", "","category-menu|by festival|makar sankranti"))
                festivals.add(BestSellerItem("240", "Holi", "ProductScreen", "","category-menu|by festival|holi"))
                // Three festival rows target their own screens; the other four use
                // "ProductScreen".
                festivals.add(BestSellerItem("89", "Rakshabandhan", "RakhiScreen", "","category-menu|by festival|rakshabandhan"))
                festivals.add(BestSellerItem("149", "Diwali", "DiwaliScreen", "","category-menu|by festival|diwali"))
                festivals.add(BestSellerItem("153", "Bhai Dooj", "BhaiDoojScreen", "","category-menu|by festival|bhai dooj"))

                val specialOccasions = arrayListOf<BestSellerItem>()

                specialOccasions.add(BestSellerItem("161", "New Year", "ProductScreen", "","category-menu|special occasion|new year"))
                specialOccasions.add(BestSellerItem("235", "Republic Day", "ProductScreen", "","category-menu|special occasion|republic day"))
                specialOccasions.add(BestSellerItem("112", "Valentine's Day", "ProductScreen", "","category-menu|special occasion|valentine's day"))
                specialOccasions.add(BestSellerItem("239", "Women's Day", "ProductScreen", "","category-menu|special occasion|women's day"))
                specialOccasions.add(BestSellerItem("236", "Mother's Day", "MothersDayScreen", "","category-menu|special occasion|mother's day"))
                specialOccasions.add(BestSellerItem("243", "Father's Day", "FathersDayScreen", "","category-menu|special occasion|father's day"))
                specialOccasions.add(BestSellerItem("456", "Parent's Day", "ProductScreen", "","category-menu|special occasion|parent's day"))
                specialOccasions.add(BestSellerItem("82", "Friendship Day", "ProductScreen", "","category-menu|special occasion|friendship day"))
                specialOccasions.add(BestSellerItem("424", "Independence Day", "ProductScreen", "","category-menu|special occasion|independence day"))
                specialOccasions.add(BestSellerItem("140", "Teacher's Day", "TeachersDayScreen", "","category-menu|special occasion|teacher's day"))
                specialOccasions.add(BestSellerItem("326", "Ganesh Chaturthi", "ProductScreen", "","category-menu|special occasion|ganesh chaturthi"))
                specialOccasions.add(BestSellerItem("370", "Navratri", "ProductScreen", "","category-menu|special occasion|navratri"))
                specialOccasions.add(BestSellerItem("147", "Boss Day", "ProductScreen", "","category-menu|special occasion|boos day"))
                specialOccasions.add(BestSellerItem("362", "Dussehra", "ProductScreen", "","category-menu|special occasion|dusserha"))
                specialOccasions.add(BestSellerItem("148", "Karva Chauth", "KarvaChauthScreen", "","category-menu|special occasion|karva chauth"))
                specialOccasions.add(BestSellerItem("154", "Children's Day", "ProductScreen", "","category-menu|special occasion|children's day"))

                val emotions = arrayListOf<BestSellerItem>()

                emotions.add(BestSellerItem("212", "Appreciation", "ProductScreen", "","category-menu|emotions|appreciation"))
                emotions.add(BestSellerItem("214", "Friends", "ProductScreen", "","category-menu|emotions|friends"))
                emotions.add(BestSellerItem("167", "Congratulation", "ProductScreen", "","category-menu|emotions|congratulation"))
                emotions.add(BestSellerItem("215", "Love & Affection", "ProductScreen", "","category-menu|emotions|love & affection"))

                // The three puts come after all three lists are built, so the heading order is
                // festival, special occasion, emotions, whatever order the lists were filled in.
                menus["By Festival"] = festivals
                menus["Special Occasion"] = specialOccasions
                menus["Emotions"] = emotions

                // Only name and image are set in this case. id, title and screen stay as empty
                // strings.
                name = "More Occasions"
                // The image is a fixed path here instead of an entry from getTopCategories,
                // because no top-category position is involved.
                image = "groot/2023/07/14/mobileNavigation/occasions-more-occasions.png"
            }

            // This six-value CategoryItem constructor takes the image first, then name, title, id,
            // screen name and the menu map. It is a different argument order from the four-value
            // tiles above, so the order must be kept when adding fields.
            categories.add(CategoryItem(image, name, title, id, screen, menus))

            // The list always has one element, so callers can read index 0 directly.
            return categories
        }
    }

}
