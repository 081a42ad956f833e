package com.example.companionbonds.system;

/**
 * The Contest Journal's guide pages, read by JournalGuideScreen: each page is "title|body", pages
 * are joined by the record separator U+001E, and a line break inside a body is written as
 * backslash-n.
 */
public final class JournalGuide {
    private static final String[][] PAGES = {
            {"Companion Bonds",
                    "Your Pokémon grow closer to you the more time you share.\n\n"
                    + "Pet them, walk with them and keep them near: friendship rises, contest stats grow, "
                    + "and your partners begin to help you on the road."},
            {"Petting",
                    "With an empty hand, hold right click on one of your own Pokémon, or choose Pet in its "
                    + "interaction wheel.\n\nHearts show it enjoys it. Friendship rises a little at a time, "
                    + "up to a daily limit, and every pat adds to its Cute condition."},
            {"Walking Together",
                    "Walk with a Pokémon out beside you. Every stretch of road adds friendship, up to a daily "
                    + "limit, and long walks build its Tough condition.\n\n"
                    + "If it falls behind, it hurries to catch up with you."},
            {"Contest Conditions",
                    "Each partner has five conditions: Cool, Beauty, Cute, Smart and Tough, from 0 to 255.\n\n"
                    + "Petting raises Cute, walking raises Tough and gifts raise Smart. When the bracelet "
                    + "saves a partner in battle, its lowest condition rises.\n\nYou hear about it at 64, 128 "
                    + "and 192."},
            {"Ribbons and Titles",
                    "A condition at 255 earns its Contest Ribbon, and the first one gives your partner a title "
                    + "shown with its name.\n\nMax all five for the Contest Master Ribbon. A partner that "
                    + "once held ribbons keeps the Contest Memory Ribbon."},
            {"Auras",
                    "A maxed condition gives your partner an aura of sparkles when it is out, and a burst "
                    + "when you send it out.\n\nPick the aura in the tracker: Auto, None, one per maxed "
                    + "condition, and Master once all five are maxed."},
            {"Friendship Bracelet",
                    "Let a partner hold the Friendship Bracelet. It boosts friendship and condition gains.\n\n"
                    + "In battle it endures one hit that would make it faint, like a Focus Sash, and is kept."},
            {"Gifts and Memories",
                    "On walks your partner may find a gift: watch for its glow and take it through Pet in "
                    + "the wheel.\n\nLong journeys, close calls and coming home become memories it keeps."},
            {"Shiny Leaves",
                    "Walking together, a partner sometimes finds a Shiny Leaf. Gather enough and it weaves "
                    + "them into a Shiny Crown.\n\nUse the crown to see its Shiny Leaf Certificate."},
            {"Randolph the Judge",
                    "Randolph, a travelling contest judge, sometimes appears near trainers. Right click him "
                    + "and he will judge your partners' conditions.\n\nHe moves on after a while."},
            {"Commands",
                    "/contest [slot]: the contest tracker (also the K key, or sneak and use this journal)\n"
                    + "/contest effect <slot> <aura>: pick an aura\n"
                    + "/trainercard [slot]: your trainer card\n"
                    + "/leafcertificate [slot]: the leaf certificate\n"
                    + "/companion config: the settings"}
    };

    private JournalGuide() {}

    public static String serializedPages() {
        StringBuilder out = new StringBuilder();
        for (String[] page : PAGES) {
            if (out.length() > 0) out.append('\u001E');
            out.append(page[0]).append('|').append(page[1].replace("\n", "\\n"));
        }
        return out.toString();
    }
}
