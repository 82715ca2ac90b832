rootProject.name = "${projectName}"
