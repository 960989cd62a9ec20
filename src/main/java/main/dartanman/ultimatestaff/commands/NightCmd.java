/*
 * DayCmd run with the Night feature, permission and time 13000.
 */
package main.dartanman.ultimatestaff.commands;

import main.dartanman.ultimatestaff.Main;

public class NightCmd extends DayCmd {

    public NightCmd(Main pl) {
        super(pl, "Night", 13000);
    }
}
