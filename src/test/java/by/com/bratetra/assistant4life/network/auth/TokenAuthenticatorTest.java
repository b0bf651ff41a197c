/*
 * Checks that a request refused for its access token is repeated after the token is refreshed. A
 * real token is fetched from StandInServer and saved with its access part replaced by "stale". A
 * balance request must then succeed and leave a new access token stored. The server is started
 * before and stopped after each test, and its address is passed through the a4l.server system
 * property.
 */
package by.com.bratetra.assistant4life.network.auth;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import java.util.concurrent.CompletableFuture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.standalone.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

import by.com.bratetra.assistant4life.account.model.AccountImpl;
import by.com.bratetra.assistant4life.account.model.CredentialsImpl;
import by.com.bratetra.assistant4life.authorization.api.ServerRepository;
import by.com.bratetra.assistant4life.data.AccountRepository;
import by.com.bratetra.assistant4life.data.retrofit.entity.account.TokenEntity;
import by.com.bratetra.assistant4life.domain.model.account.Token;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TokenAuthenticatorTest {

    @Before
    public void setUp() throws Exception {
        System.setProperty("a4l.server", StandInServer.start());
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    @Test
    public void refusedTokenIsRefreshedAndTheRequestRepeated() throws Exception {
        ServerRepository server = KoinJavaComponent.get(ServerRepository.class);
        AccountRepository accounts = KoinJavaComponent.get(AccountRepository.class);
        CredentialsImpl credentials = new CredentialsImpl("375291234567", "Life2024!");
        // Off the main thread, as the app calls the server.
        CompletableFuture.runAsync(() -> {
            // Running in the lambda means assertion failures surface from get() as an
            // ExecutionException, so they still fail the test.
            Token token = server.requestToken(credentials);
            accounts.saveAccount(new AccountImpl(
                    new TokenEntity("stale", "bearer", token.getRefreshToken(), 3600L, ""), credentials));
            assertNotNull(server.getBalance().getBalance());
            assertNotEquals("stale", accounts.getAccount().getToken().getAccessToken());
        }).get();
    }
}
