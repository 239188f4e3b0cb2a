// Stand-in for the cloud-phone backend (a loopback HTTP server; see StandInBackend).
package standin.backend;

import java.util.List;

/**
 * Stand-in for the cloud-phone backend, sharing and handing over cloud phones from the Me tab: a grant records the
 * permission on each phone for the account of the phone number given; a transfer, checked with the code last sent to
 * the owner's phone, moves the phones into that account. An unknown phone number is refused.
 */
final class AccountJobsRoutes {
    private AccountJobsRoutes() {
    }

    static void register(StandInBackend s) {
        s.on("userEquipment/authorizeOtherUser", c -> {
            Account other = receiver(s, c.s("authorizedMobilePhone"));
            for (Account.Pad pad : pads(c)) pad.authorizedUserId = other.user.userId;
            return null;
        });
        s.on("userEquipment/makeOverEquipments", c -> {
            Account other = receiver(s, c.s("makeOverMobilePhone"));
            // The app sends the code as a number, so leading zeros are gone.
            String sent = s.sentCodes.remove(c.account.user.mobilePhone);
            if (sent == null || Integer.parseInt(sent) != c.i("verifyCode", -1)) {
                throw new StandInBackend.Fail(1003, "Incorrect verification code");
            }
            for (Account.Pad pad : pads(c)) {
                c.account.pads.remove(pad);
                other.pads.add(pad);
            }
            return null;
        });
    }

    private static Account receiver(StandInBackend s, String phone) {
        Account other = AccountRoutes.find(s, phone);
        if (other == null) throw new StandInBackend.Fail(1001, "This account does not exist");
        return other;
    }

    private static List<Account.Pad> pads(StandInBackend.Call c) {
        List<Account.Pad> out = new java.util.ArrayList<>();
        for (String id : c.list("equipmentIds")) {
            Account.Pad pad = c.account.pad(id);
            if (pad == null) throw new StandInBackend.Fail(1006, "No such cloud phone");
            out.add(pad);
        }
        return out;
    }
}
