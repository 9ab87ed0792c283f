package proyect.apocalipsyshembra1;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Launcher: starts principalJugar with the extra "variables", "" for a new game or the line that
 * guardarPartida() wrote to baruk.txt to continue it.
 */
public class principal extends ActionBarActivity {

    private BufferedReader leer;// Para cargar la partida.

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_principal);
    }

    public void nuevaPartida(View v){
        jugar("");
    }

    public void cargarPartida(View v){
        try {
            leer = new BufferedReader(new InputStreamReader(openFileInput("baruk.txt")));
            String variables = leer.readLine();
            leer.close();
            jugar(variables);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "No hay ninguna partida guardada", Toast.LENGTH_LONG).show();
        }
    }

    private void jugar(String variables){
        Intent intent = new Intent(this, principalJugar.class);
        intent.putExtra("variables", variables);
        startActivity(intent);
    }
}
