/*
 * Part of the platform stand-in (see PlatformStandIn): answers of the practice e-services (teleconsultation,
 * G3 transfer data) that need more than the generic dispatcher.
 * - ElVi: a physician's connection is NOT_CONNECTED until connectUser, then PENDING; disconnect ends it.
 * - G3 transfer data: the encrypted blob uploaded under the hash of its key, for whoever knows the key.
 */
package platformstandin;

import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.jalmenex.life.appointment.dto.ElViUserInformationState;
import com.jalmenex.life.common.exceptions.NotLoggedInException;

/**
 * Practice e-service answers of the stand-in that need their rules.
 */
class PracticeHandlers {

    /** ElVi connection states by caller and physician exId. */
    private final Map<String, ElViUserInformationState> connections = new ConcurrentHashMap<>();

    /** G3 transfer blobs by Base64 key hash. */
    private final Map<String, byte[]> transfers = new ConcurrentHashMap<>();

    PracticeHandlers(PlatformStandIn standIn) {
        Dispatcher d = standIn.dispatcher;
        d.handle("ElViService.connectUser", (s, m, a) -> {
            connections.put(caller(s) + "\n" + a[0], ElViUserInformationState.PENDING);
            return null;
        });
        d.handle("ElViService.disconnect", (s, m, a) -> connections.remove(caller(s) + "\n" + a[0]));
        d.handle("ElViService.checkUserConnectionStatusForPhysicianExId",
            (s, m, a) -> connections.getOrDefault(caller(s) + "\n" + a[0], ElViUserInformationState.NOT_CONNECTED));

        d.handle("G3ConnectivityService.uploadTransferData", (s, m, a) -> {
            caller(s);
            transfers.put(Base64.getEncoder().encodeToString((byte[]) a[0]), (byte[]) a[1]);
            return null;
        });
        d.handle("G3ConnectivityService.getTransferData",
            (s, m, a) -> caller(s) == null ? null : transfers.get(Base64.getEncoder().encodeToString((byte[]) a[0])));
    }

    private static String caller(PlatformStandIn.Session session) {
        if (session.cgmId == null) {
            throw new NotLoggedInException();
        }
        return session.cgmId;
    }
}
