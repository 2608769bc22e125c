// Switch-config middleware contract (outside code): the switch reader the middleware hub hands out once its switch module is set up.
package kswitch

import config.switches.KwaiSwitchProvider2

/** The hub's switch reader: values by project and key, as in KwaiSwitchProvider2. */
interface KwaiSwitchProvider : KwaiSwitchProvider2
